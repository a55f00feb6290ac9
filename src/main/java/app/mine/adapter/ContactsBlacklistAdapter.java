/*
 * Adapter over plain strings that inflates R.layout.item_contacts_blacklist for each row; its bind
 * step sets no views, so each row shows the layout as inflated.
 */
package app.mine.adapter;

import android.content.Context;

import com.zalvator.edu.R;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class ContactsBlacklistAdapter extends HelperRecyclerViewAdapter<String> {

    public ContactsBlacklistAdapter(Context context) {
        super(context, R.layout.item_contacts_blacklist);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, String item) {

    }

}
