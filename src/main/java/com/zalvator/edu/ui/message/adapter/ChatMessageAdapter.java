/*
 * Binds chat message rows: picks a left or right avatar, loads the sender's picture, makes the
 * avatar tappable, and hands the rest of the row to the message element's own render method.
 */
package com.zalvator.edu.ui.message.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.message.model.MessageElement;
import com.zalvator.edu.utils.ImageLoader;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.List;

import app.login.profile.FriendshipCache;
import app.session.UserInfo;
import emotion.listener.EmotionSelectListener;

public class ChatMessageAdapter extends HelperRecyclerViewAdapter<MessageElement> {

    private EmotionSelectListener listener;

    public ChatMessageAdapter(Context context, List<MessageElement> list) {
        super(context, R.layout.item_chat_message);
        // The caller's list becomes the adapter's backing list, so changes the caller makes to it
        // appear after a notify call.
        this.mList = list;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, MessageElement messageElement) {
        String senderIconUrl;
        String senderId;
        int viewIndex;
        TIMMessage message = messageElement.getMessage();
        // Own messages use the right avatar and the session's avatar and id. Other messages use
        // the left avatar.
        if (message.isSelf()) {
            senderIconUrl = UserInfo.getInstance().getAvatarUrl();
            viewIndex = R.id.rightAvatar;
            senderId = UserInfo.getInstance().getUserId();
        } else {
            // In group conversations the sender's profile comes with the message. Otherwise the
            // picture and id are looked up in FriendshipCache by sender.
            if (message.getConversation().getType() == TIMConversationType.Group) {
                senderIconUrl = messageElement.getMessage().getSenderProfile().getFaceUrl();
                senderId = messageElement.getMessage().getSenderProfile().getIdentifier();
            } else {
                senderIconUrl = FriendshipCache.getInstance().getFaceUrl(message.getSender());
                senderId = FriendshipCache.getInstance().getUserId(message.getSender());
            }
            viewIndex = R.id.leftAvatar;
        }
        ImageLoader.loadUserHead(mContext, senderIconUrl, (ImageView) holder.getView(viewIndex));
        String id = senderId;
        // Tapping the avatar passes the sender id to the listener, which must be set through
        // setListener before any tap.
        holder.setOnClickListener(viewIndex, v -> listener.onEmotionSelected(id));
        messageElement.render(holder, mContext);
    }

    public void setListener(EmotionSelectListener listener) {
        this.listener = listener;
    }
}
