package com.zalvator.edu.ui.message.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.common.listener.UserClickListener;
import com.zalvator.edu.ui.main.data.UserInfo;
import com.zalvator.edu.utils.ImageLoader;
import com.zhouyou.recyclerview.a.d_2;
import com.zhouyou.recyclerview.a.e;

/**
 * Lists users as avatar plus name, using the same view ids as the chat-more item.
 */
public class UserInfoAdapter extends d_2<UserInfo> {

    private UserClickListener listener;

    public UserInfoAdapter(Context context) {
        super(context, R.layout.item_chat_user_info_icon);
    }

    @Override
    protected void a(e holder, int position, UserInfo userInfo) {
        ImageLoader.loadUserHead(b, userInfo.getAvatarUrl(), (ImageView) holder.c(R.id.iv_chat_more_icon));
        holder.a(R.id.tv_chat_more_name, userInfo.getUserName());
        // Only the avatar is clickable. It reports the user's id to the listener given through
        // setListener.
        holder.a(R.id.iv_chat_more_icon, v -> listener.onUserClick(userInfo.getUserId()));
    }

    public void setListener(UserClickListener listener) {
        this.listener = listener;
    }
}
