/*
 * Binds conversation list rows: name, an avatar chosen by conversation type, a friendly time, the
 * last message with emoticons, and an unread badge. The caller's list becomes the backing list, as
 * the constructor assigns it directly.
 */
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
import com.zalvator.edu.utils.TimeUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.List;

public class ConversationAdapter extends HelperRecyclerViewAdapter<Conversation> {

    public ConversationAdapter(Context context, List<Conversation> list_data) {
        super(context, R.layout.item_message);
        this.mList = list_data;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, Conversation conversation) {
        holder.setText(R.id.tv_user_name, conversation.getName());
        // Group and C2C conversations each fall back to their own bundled icon when the avatar URL
        // is empty. Other types leave the icon view as it is.
        switch (conversation.type) {
            case Group:
                if (TextUtils.isEmpty(conversation.getAvatarUrl())) {
                    holder.setImageResource(R.id.iv_user_icon, R.mipmap.icon_group_chat);
                } else {
                    ImageLoader.loadGroupHead(mContext, conversation.getAvatarUrl(), (ImageView) holder.getView(R.id.iv_user_icon));
                }
                break;
            case C2C:
                if (TextUtils.isEmpty(conversation.getAvatarUrl())) {
                    holder.setImageResource(R.id.iv_user_icon, R.mipmap.ic_user_head);
                } else {
                    ImageLoader.loadUserHead(mContext, conversation.getAvatarUrl(), (ImageView) holder.getView(R.id.iv_user_icon));
                }
                break;
        }
        holder.setText(R.id.tv_date, TimeUtils.formatFriendlyTime(conversation.getLastTime()));
        TextView textView = (TextView) holder.getView(R.id.tv_new_message);
        // Emoticon images are sized to the text view's current text size so they line up with the
        // message text.
        textView.setText(SpannableUtils.buildEmoticonText(textView.getTextSize(), mContext, conversation.getLastMessage()));
        // Values of zero or below hide the badge with INVISIBLE, which keeps its space in the row.
        // For example, a count of 3 makes it visible and shows 3 through MsgViewUtil.
        int unreadNum = (int) conversation.getUnreadCount();
        if (unreadNum <= 0) {
            holder.getView(R.id.tv_new_message_number).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.tv_new_message_number).setVisibility(View.VISIBLE);
            MsgViewUtil.showBadge(((MsgView) holder.getView(R.id.tv_new_message_number)), unreadNum);
        }
    }
}
