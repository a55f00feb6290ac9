/*
 * Binds contact rows and chooses between a normal and a pinned-top layout per item, showing a role
 * badge and either a bundled group icon or the loaded avatar.
 */
package com.zalvator.edu.ui.message.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.dynamic.bean.Contacts;
import com.zalvator.edu.utils.ImageLoader;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class ContactsAdapter extends HelperRecyclerViewAdapter<Contacts> {

    public ContactsAdapter(Context context) {
        super(context, R.layout.item_contacts, R.layout.item_contacts_top);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, Contacts t) {
        bindView(holder, position, t);
    }

    private void bindView(HelperRecyclerViewHolder holder, int position, Contacts contacts) {
        holder.setText(R.id.tv_user_name, contacts.getUserName());
        // Only role 400 shows the tv_role badge. Every other role hides it, so a recycled row
        // drops a badge left from an earlier bind.
        if (contacts.getRole() == 400) {
            holder.setVisible(R.id.tv_role, true);
        } else {
            holder.setVisible(R.id.tv_role, false);
        }
        // The literal "group" in the icon field marks a group entry and selects the bundled group
        // icon instead of a network load.
        if (contacts.getUserIconUrl().equals("group")) {
            holder.setImageResource(R.id.iv_user_icon, R.mipmap.icon_group_chat);
        } else {
            ImageLoader.loadUserHead(mContext, contacts.getUserIconUrl(), (ImageView) holder.getView(R.id.iv_user_icon));
        }
    }

    @Override
    public int checkLayout(Contacts item, int position) {
        if (item.isTop()) {
            return 1;
        } else {
            return 0;
        }
    }
}
