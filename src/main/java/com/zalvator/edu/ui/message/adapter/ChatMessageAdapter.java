package com.zalvator.edu.ui.message.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.common.listener.UserClickListener;
import com.zalvator.edu.ui.main.data.LocalDataManager;
import com.zalvator.edu.ui.common.manager.UserManager;
import com.zalvator.edu.ui.message.model.MessageElement;
import com.zalvator.edu.utils.ImageLoader;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.zhouyou.recyclerview.a.d_2;
import com.zhouyou.recyclerview.a.e;

import java.util.List;

/**
 * Binds chat messages. Own messages show the avatar on the right and others' on the left. A tap on
 * the avatar reports the sender's id.
 */
public class ChatMessageAdapter extends d_2<MessageElement> {

    private UserClickListener listener;

    public ChatMessageAdapter(Context context, List<MessageElement> list) {
        super(context, R.layout.item_chat_message);
        this.a = list;
    }

    @Override
    protected void a(e holder, int position, MessageElement messageElement) {
        String senderIconUrl;
        String senderId;
        int viewIndex;
        TIMMessage message = messageElement.getMessage();
        // The avatar and id come from three sources: the current user for own messages, the sender
        // profile in group chats, and the local data store keyed by sender in one-to-one chats.
        if (message.isSelf()) {
            senderIconUrl = UserManager.getInstance().getAvatarUrl();
            viewIndex = R.id.rightAvatar;
            senderId = UserManager.getInstance().getUserId();
        } else {
            if (message.getConversation().getType() == TIMConversationType.Group) {
                senderIconUrl = messageElement.getMessage().getSenderProfile().getFaceUrl();
                senderId = messageElement.getMessage().getSenderProfile().getIdentifier();
            } else {
                senderIconUrl = LocalDataManager.getInstance().getUserAvatar(message.getSender());
                senderId = LocalDataManager.getInstance().getUserIdentifier(message.getSender());
            }
            viewIndex = R.id.leftAvatar;
        }
        ImageLoader.loadUserHead(b, senderIconUrl, (ImageView) holder.c(viewIndex));
        // Copied into a final local so the click lambda can capture it.
        String id = senderId;
        holder.a(viewIndex, v -> listener.onUserClick(id));
        // The element draws its own content after the avatar and click are set.
        messageElement.render(holder, b);
    }

    public void setListener(UserClickListener listener) {
        this.listener = listener;
    }
}
