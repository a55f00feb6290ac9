package com.zalvator.edu.ui.message.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.message.bean.Contacts;
import com.zalvator.edu.utils.ImageLoader;
import com.zhouyou.recyclerview.a.d_2;
import com.zhouyou.recyclerview.a.e;

/**
 * Contacts list with two item layouts, selected by the view type returned below.
 */
public class ContactsAdapter extends d_2<Contacts> {

    public ContactsAdapter(Context context) {
        super(context, R.layout.item_contacts, R.layout.item_contacts_top);
    }

    @Override
    protected void a(e holder, int position, Contacts t) {
        bindView(holder, position, t);
    }

    private void bindView(e holder, int position, Contacts contacts) {
        holder.a(R.id.tv_user_name, contacts.getUserName());
        // Role 400 is the only value that shows the role label.
        if (contacts.getRole() == 400) {
            holder.b(R.id.tv_role, true);
        } else {
            holder.b(R.id.tv_role, false);
        }
        // The literal "group" marks a group entry, which gets the bundled group icon instead of a
        // loaded image. The icon URL must not be null here.
        if (contacts.getUserIconUrl().equals("group")) {
            holder.b(R.id.iv_user_icon, R.mipmap.icon_group_chat);
        } else {
            ImageLoader.loadUserHead(b, contacts.getUserIconUrl(), (ImageView) holder.c(R.id.iv_user_icon));
        }
    }

    @Override
    public int a(Contacts item, int position) {
        // Top items get type 1 and every other item gets 0.
        if (item.isTop()) {
            return 1;
        } else {
            return 0;
        }
    }
}
