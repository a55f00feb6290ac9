package app.mine.adapter;

import android.content.Context;

import com.zalvator.edu.R;
import com.zhouyou.recyclerview.adapter.g;
import com.zhouyou.recyclerview.adapter.h;

/**
 * Adapter for blacklisted contacts held as plain strings, laid out with item_contacts_blacklist.
 */
public class ContactsBlacklistAdapter extends g<String> {

    public ContactsBlacklistAdapter(Context context) {
        super(context, R.layout.item_contacts_blacklist);
    }

    @Override
    protected void a(h holder, int position, String item) {

    }

}
