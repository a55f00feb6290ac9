/*
 * Drives a chat screen over one instant-messaging conversation. createConversation picks the
 * conversation; start then fetches the newest history page and shows any saved draft; later calls
 * page through history, mark messages read, save a draft and send messages. Results arrive in this
 * package's callback classes, which read the package-private loading flag and view field. The view
 * is held between attachView and detachView, and the callbacks check it for null.
 */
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
     * Number of messages asked for in each history page.
     */
    private final int pageSize = 20;
    /**
     * Blocks overlapping history requests. loadMessages sets it, and ChatHistoryCallback clears it
     * on success or error.
     */
    boolean loading = false;
    /**
     * Package-private so the callbacks can reach it; null before attachView and after detachView.
     */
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
        // Must run before start, loadMessages and the other methods, because they all use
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
    public void loadMessages(@Nullable TIMMessage last) {
        // A call made while a fetch is still pending is dropped, not queued, so a scroll that
        // fires twice asks for one page.
        if (loading) {
            return;
        }
        loading = true;
        final TIMConversationExt ext = new TIMConversationExt(conversation);
        // With last null the fetch starts from the newest message, which is how start uses it.
        ext.getMessage(pageSize, last, new ChatHistoryCallback(this));
    }

    /**
     * 开始聊天界面需要loadMessages,获取最后一条数据
     */
    @Override
    public void start() {
        loadMessages(null);
        final TIMConversationExt ext = new TIMConversationExt(conversation);
        //load the draft
        if (ext.hasDraft()) {
            // view is used here without a null check, so attachView must run before start.
            view.showDraft(ext.getDraft());
        }
    }

    /**
     * Marks the messages of the conversation as read.
     */
    @Override
    public void markAllRead() {
        final TIMConversationExt ext = new TIMConversationExt(conversation);
        // Passing null as the message covers the whole conversation, and with no callback given, a
        // failure is not reported.
        ext.setReadMessage(null, null);
    }

    @Override
    public void saveDraft(TIMMessage message) {
        final TIMConversationExt ext = new TIMConversationExt(conversation);
        // 把消息保存永草稿箱
        ext.setDraft(null);
        if (message != null && message.getElementCount() > 0) {
            TIMMessageDraft draft = new TIMMessageDraft();
            // Copies every element of message, in order, into the new draft.
            for (int i = 0; i < message.getElementCount(); i++) {
                draft.addElem(message.getElement(i));
            }
            ext.setDraft(draft);
        }
    }

    @Override
    public void sendMessage(TIMMessage sendingBean) {
        // The callback keeps the message so that a failed send can be shown on that message in the
        // view.
        conversation.sendMessage(sendingBean, new ChatSendCallback(this, sendingBean));
    }

    @Override
    public void sendOnlineMessage(TIMMessage message) {
        conversation.sendOnlineMessage(message, new ChatOnlineSendCallback(this, message));
    }
}
