/*
 * Binds chat messages to item_chat_message rows in a RecyclerView through the helper adapter base
 * class. Each ChatMessageItem wraps an IM TIMMessage and draws itself through its own render
 * method, given the holder and context. Before that, binding branches on whether the message is
 * the user's own, a single-chat message or a group message.
 */
package app.social.adapter;

import android.content.Context;

import app.login.profile.FriendshipCache;
import app.session.UserInfo;
import app.social.model.ChatMessageItem;
import emotion.listener.EmotionSelectListener;

import com.zalvator.edu.R;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.List;

/**
 * 聊天消息的适配器
 *
 */
public class ChatMessageAdapter extends HelperRecyclerViewAdapter<ChatMessageItem> {
    private EmotionSelectListener listener;

    public ChatMessageAdapter(Context context, List<ChatMessageItem> dataList) {
        super(context, R.layout.item_chat_message);
        // Assigns the caller's list object itself as the adapter data, so later edits to that list
        // show after a notify.
        mList = dataList;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, ChatMessageItem item) {
        TIMMessage msg = item.getMessage();
        if (msg.isSelf()) {
            UserInfo.getInstance().getHeadImg();
            UserInfo.getInstance().getUserId();
        } else if (msg.getConversation().getType() != TIMConversationType.Group) { // 不是群聊消息
            FriendshipCache.getInstance().getFaceUrl(msg.getSender()); // 单聊时从好友信息里取出对方头像
            FriendshipCache.getInstance().getUserId(msg.getSender());
        }

        // 使用自定义 item 的对象的 render 方法来显示 item 内容
        item.render(holder,mContext);
    }

    public void setListener(EmotionSelectListener listener) {
        this.listener = listener;
    }
}
