package com.zalvator.edu.ui.message.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.main.data.GroupInfo;
import com.zalvator.edu.utils.ImageLoader;
import com.zhouyou.recyclerview.a.d_2;
import com.zhouyou.recyclerview.a.e;

/**
 * Group list row showing the name, member count and group avatar.
 */
public class GroupContactsAdapter extends d_2<GroupInfo> {

    public GroupContactsAdapter(Context context) {
        super(context, R.layout.item_group_contacts);
    }

    @Override
    protected void a(e holder, int position, GroupInfo groupInfo) {
        holder.a(R.id.tv_user_name, groupInfo.getName());
        // The count gets the "人" suffix, so 12 members shows "12人".
        holder.a(R.id.tv_user_number, groupInfo.getMemberCount() + "人");
        ImageLoader.loadGroupHead(b, groupInfo.getAvatarUrl(), (ImageView) holder.c(R.id.iv_user_icon));
    }
}
