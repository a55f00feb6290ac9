package com.zalvator.edu.ui.mine.adapter;

import android.content.Context;

import com.zalvator.edu.R;
import com.zhouyou.recyclerview.a.d_2;
import com.zhouyou.recyclerview.a.e;

public class ContactsBlacklistAdapter extends d_2<String> {

    public ContactsBlacklistAdapter(Context context) {
        super(context, R.layout.item_contacts_blacklist);
    }

    /**
     * Binds nothing, so each row shows item_contacts_blacklist as inflated.
     */
    @Override
    protected void a(e holder, int position, String item) {
    }
}
