package app.dynamic.presenter;

import android.support.annotation.Nullable;

import app.chat.view.ChatView;
import app.client.core.ui.social.view.IChatPresenter;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.util.Observable;
import java.util.Observer;

public class ChatPresenter implements IChatPresenter, Observer {
    /**
     * Number of history messages asked for per request.
     */
    private final int pageSize = 20;
    /**
     * Blocks overlapping history requests. sendMessage sets it, and ChatHistoryCallback clears it
     * on success or error.
     */
    boolean loading = false;
    ChatView view;
    private TIMConversation conversation;

    public ChatPresenter() {
    }

    @Override
    public void attachView(ChatView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        if (view != null) {
            view = null;
        }
    }

    @Override
    public void createConversation(String identify, TIMConversationType type) {
        // Must run before start, sendMessage and the other methods, because they all use
        // conversation.
        conversation = TIMManager.getInstance().getConversation(type, identify);
    }

    @Override
    public void update(Observable observable, Object o) {

    }

    /**
     * @param last 最后一条
     */
    @Override
    public void sendMessage(@Nullable TIMMessage last) {
        // Fetches up to pageSize history messages relative to last. start passes null for the
        // first page. Calls made while a fetch is pending are dropped.
        if (loading) {
            return;
        }
        loading = true;
        final TIMConversationExt ext = new TIMConversationExt(conversation);
        ext.getMessage(pageSize, last, new ChatHistoryCallback(this));
    }

    /**
     * 开始聊天界面需要sendmessages,获取最后一条数据
     */
    @Override
    public void start() {
        // History is requested first, and the draft is shown independently of its result. A view
        // must be attached.
        sendMessage(null);
        final TIMConversationExt ext = new TIMConversationExt(conversation);
        //load the draft
        if (ext.hasDraft()) {
            view.showDraft(ext.getDraft());
        }
    }

    /**
     * Marks the messages of the conversation as read.
     */
    @Override
    public void loadMoreMessages() {
        final TIMConversationExt ext = new TIMConversationExt(conversation);
        ext.setReadMessage(null, null);
    }

    @Override
    public void deleteMessage(TIMMessage last) {
        final TIMConversationExt ext = new TIMConversationExt(conversation);
        // 把消息保存永草稿箱
        ext.setDraft(null);
        if (last != null && last.getElementCount() > 0) {
            TIMMessageDraft draft = new TIMMessageDraft();
            // Copies every element of last, in order, into the new draft.
            for (int i = 0; i < last.getElementCount(); i++) {
                draft.addElem(last.getElement(i));
            }
            ext.setDraft(draft);
        }
    }

    @Override
    public void resendMessage(TIMMessage sendingBean) {
        // The callback keeps sendingBean so a failure can be shown against that message.
        conversation.sendMessage(sendingBean, new ChatSendCallback(this, sendingBean));
    }

    @Override
    public void revokeMessage(TIMMessage revokeBean) {
        conversation.sendOnlineMessage(revokeBean, new ChatOnlineSendCallback(this, revokeBean));
    }
}
