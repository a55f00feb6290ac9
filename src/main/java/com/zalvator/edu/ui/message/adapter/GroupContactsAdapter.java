/*
 * Binds group rows with the group's name, its member count followed by a unit character (12
 * members show as "12人"), and its avatar loaded through the group image loader.
 */
package com.zalvator.edu.ui.message.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.main.data.GroupInfo;
import com.zalvator.edu.utils.ImageLoader;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class GroupContactsAdapter extends HelperRecyclerViewAdapter<GroupInfo> {

    public GroupContactsAdapter(Context context) {
        super(context, R.layout.item_group_contacts);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, GroupInfo groupInfo) {
        holder.setText(R.id.tv_user_name, groupInfo.getName());
        holder.setText(R.id.tv_user_number, groupInfo.getMemberCount() + "人");
        ImageLoader.loadGroupHead(mContext, groupInfo.getAvatarUrl(), (ImageView) holder.getView(R.id.iv_user_icon));
    }
}
