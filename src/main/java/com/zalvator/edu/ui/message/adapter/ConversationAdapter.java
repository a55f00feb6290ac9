package com.zalvator.edu.ui.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.widget.MsgView;
import com.zalvator.edu.R;
import com.zalvator.edu.ui.message.model.Conversation;
import com.zalvator.edu.utils.ImageLoader;
import com.zalvator.edu.utils.MsgViewUtil;
import com.zalvator.edu.utils.SpannableUtils;
import com.zalvator.edu.utils.TimeUtil;
import com.zhouyou.recyclerview.a.d_2;
import com.zhouyou.recyclerview.a.e;

import java.util.List;

public class ConversationAdapter extends d_2<Conversation> {

    public ConversationAdapter(Context context, List<Conversation> list_data) {
        super(context, R.layout.item_message);
        this.a = list_data;
    }

    @Override
    protected void a(e holder, int position, Conversation conversation) {
        holder.a(R.id.tv_user_name, conversation.getName());
        // An empty avatar URL falls back to a bundled icon: the group icon for group chats and the
        // user-head icon for one-to-one chats. Any other type leaves the icon view untouched.
        switch (conversation.type) {
            case Group:
                if (TextUtils.isEmpty(conversation.getAvatarUrl())) {
                    holder.b(R.id.iv_user_icon, R.mipmap.icon_group_chat);
                } else {
                    ImageLoader.loadGroupHead(b, conversation.getAvatarUrl(), (ImageView) holder.c(R.id.iv_user_icon));
                }
                break;
            case C2C:
                if (TextUtils.isEmpty(conversation.getAvatarUrl())) {
                    holder.b(R.id.iv_user_icon, R.mipmap.ic_user_head);
                } else {
                    ImageLoader.loadUserHead(b, conversation.getAvatarUrl(), (ImageView) holder.c(R.id.iv_user_icon));
                }
                break;
        }
        holder.a(R.id.tv_date, TimeUtil.formatFriendlyTime(conversation.getLastTime()));
        TextView textView = (TextView) holder.c(R.id.tv_new_message);
        // The last message is rebuilt with emoticons sized to the view's current text size.
        textView.setText(SpannableUtils.buildEmoticonText(textView.getTextSize(), b, conversation.getLastMessage()));
        // The unread count is narrowed to int. Zero or less hides the badge as INVISIBLE, so its
        // space is kept and the row does not shift.
        int unreadNum = (int) conversation.getUnreadCount();
        if (unreadNum <= 0) {
            holder.c(R.id.tv_new_message_number).setVisibility(View.INVISIBLE);
        } else {
            holder.c(R.id.tv_new_message_number).setVisibility(View.VISIBLE);
            MsgViewUtil.showBadge(((MsgView) holder.c(R.id.tv_new_message_number)), unreadNum);
        }
    }
}
