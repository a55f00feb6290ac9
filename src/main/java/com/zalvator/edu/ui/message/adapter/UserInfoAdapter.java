/*
 * Binds a grid of chat member profiles with avatar and name. Tapping an avatar passes that
 * profile's identifier to the listener set through setListener.
 */
package com.zalvator.edu.ui.message.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.utils.ImageLoader;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import app.login.profile.ProfileInfo;
import emotion.listener.EmotionSelectListener;

public class UserInfoAdapter extends HelperRecyclerViewAdapter<ProfileInfo> {

    private EmotionSelectListener listener;

    public UserInfoAdapter(Context context) {
        super(context, R.layout.item_chat_user_info_icon);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, ProfileInfo userInfo) {
        ImageLoader.loadUserHead(mContext, userInfo.getFaceUrl(), (ImageView) holder.getView(R.id.iv_chat_more_icon));
        holder.setText(R.id.tv_chat_more_name, userInfo.getName());
        // The listener is read when the tap happens, so setListener must be called before the user
        // taps any avatar.
        holder.setOnClickListener(R.id.iv_chat_more_icon, v -> listener.onEmotionSelected(userInfo.getIdentifier()));
    }

    public void setListener(EmotionSelectListener listener) {
        this.listener = listener;
    }
}
