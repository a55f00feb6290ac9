/*
 * Lists string items in the contacts blacklist row layout.
 */
package com.zalvator.edu.ui.mine.adapter;

import android.content.Context;

import com.zalvator.edu.R;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class ContactsBlacklistAdapter extends HelperRecyclerViewAdapter<String> {

    public ContactsBlacklistAdapter(Context context) {
        super(context, R.layout.item_contacts_blacklist);
    }

    /**
     * Binding sets nothing, so every row shows the layout as inflated, whatever its string.
     */
    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, String item) {
    }
}
