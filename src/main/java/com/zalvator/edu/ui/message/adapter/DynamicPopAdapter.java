/*
 * Lists the users attached to a post in a popup, loading the list once through setListAll in the
 * constructor and binding each user's name and avatar.
 */
package com.zalvator.edu.ui.message.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.dynamic.bean.DynamicInfoUser;
import com.zalvator.edu.utils.ImageLoader;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.List;

/**
 * Users attached to a post. An entry without a user clears the name and avatar on its row.
 */
public class DynamicPopAdapter extends HelperRecyclerViewAdapter<DynamicInfoUser> {

    public DynamicPopAdapter(Context context, List<DynamicInfoUser> list) {
        super(context, R.layout.item_group_dynamic_pop);
        setListAll(list);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, DynamicInfoUser infoUser) {
        // Rows are recycled, so an entry without a user must reset both the name and the avatar.
        // Otherwise it would still show the previous user; the avatar load receives a null URL.
        if (infoUser.getUser() != null) {
            holder.setText(R.id.tv_name, infoUser.getUser().getUserName());
            ImageLoader.loadUserHead(mContext, infoUser.getUser().getImgUrl(), (ImageView) holder.getView(R.id.iv_user_icon));
        } else {
            holder.setText(R.id.tv_name, "");
            ImageLoader.loadUserHead(mContext, null, (ImageView) holder.getView(R.id.iv_user_icon));
        }
    }


}
