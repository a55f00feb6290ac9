/*
 * Drives a single chat screen over one IM conversation. switchConversation must pick the
 * conversation before start. start subscribes to the global MessageEvent and RefreshEvent, loads
 * the newest page of messages and shows any saved draft. update handles incoming events: it
 * appends messages that match this peer and type and marks the conversation read, scrolls to a
 * located message, or clears and reloads on refresh. sendMessage posts the outgoing message to
 * MessageEvent straight away, so every observer sees it before the server answers, and a later
 * success posts null.
 */
package com.zalvator.edu.ui.message.presenter;

import android.util.Log;

import com.zalvator.edu.ui.message.view.ChatContract;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.qcloud.event.MessageEvent;
import com.tencent.qcloud.event.RefreshEvent;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Presenter for one open conversation. It observes MessageEvent and RefreshEvent from start
 * until detachView.
 */
public class ChatPresenter implements ChatContract.ChatPresenter, Observer {
    private ChatContract.ChatView view;
    private TIMConversation conversation;
    /**
     * Number of messages asked for in each getMessage call made by loadMessages.
     */
    private final int pageSize = 20;
    /**
     * Set while a page request is pending and cleared on both success and error, so a failed
     * request does not block later loads.
     */
    private boolean loading = false;

    @Override
    public void attachView(ChatContract.ChatView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        MessageEvent.getInstance().deleteObserver(this);
        RefreshEvent.getInstance().deleteObserver(this);
        if(view != null) {
            view = null;
        }
    }

    /**
     * 切换聊天会话
     */
    @Override
    public void switchConversation(String identify, TIMConversationType type){
        // Every other method builds its TIMConversationExt from this field or sends through it, so
        // it must be set before start, loadMessages, sending or draft calls.
        conversation = TIMManager.getInstance().getConversation(type, identify);
    }

    /**
     * 拉取会话消息
     */
    @Override
    public void loadMessages(TIMMessage message){
        // A call made while a page is still loading is dropped, not queued, so at most one page
        // request is pending at a time.
        if (loading)return;
        loading = true;
        TIMConversationExt conversationExt = new TIMConversationExt(conversation);
        // message is the anchor to page back from; null asks for the newest 20 messages, as start
        // and the refresh path do.
        conversationExt.getMessage(pageSize, message, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onSuccess(List<TIMMessage> msgList) {
                handleMessages( msgList);
            }
            @Override
            public void onError(int code, String desc) {
                loading = false;
                Log.e("ChatPresenter", "get message error" + desc);
            }

            public void handleMessages(List<TIMMessage> msgList){
                loading = false;
                // If the view was detached while the request was pending, the fetched page is
                // discarded.
                if (view != null) view.showMessages(msgList);
            }
        });
    }

    @Override
    public void start(){
        MessageEvent.getInstance().addObserver(this);
        RefreshEvent.getInstance().addObserver(this);
        loadMessages(null);
        TIMConversationExt conversationExt = new TIMConversationExt(conversation);
        // The draft goes straight to the view without a null check, so attachView must run before
        // start.
        if (conversationExt.hasDraft()){
            view.showDraft(conversationExt.getDraft());
        }
    }
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof MessageEvent){
            // A null argument is passed to appendMessage and still marks the conversation read.
            // The success path of sendMessage posts null.
            if (arg instanceof TIMMessage || arg==null){
                TIMMessage message = (TIMMessage) arg;
                // A null message skips the conversation check; a real message is shown only when
                // both its peer and its conversation type equal this conversation's.
                if (message==null || (message.getConversation().getPeer().equals(conversation.getPeer()) && message.getConversation().getType() == conversation.getType())) {
                    view.appendMessage(message);
                    this.markAllRead();
                }
            }else if (arg instanceof TIMMessageLocator){
                TIMMessageLocator locator = (TIMMessageLocator) arg;
                // A TIMMessageLocator event only scrolls the view and does not mark anything read.
                view.scrollToMessage(locator);
            }
        }else if (o instanceof RefreshEvent){
            // The list is emptied before the newest page is requested; if a load is already
            // pending, the loading guard skips this reload.
            view.clearMessages();
            loadMessages(null);
        }
    }

    /**
     * 标记所有消息为已读
     */
    @Override
    public void markAllRead() {
        TIMConversationExt conversationExt = new TIMConversationExt(conversation);
        // Runs after every appended message in update, so messages that arrive while this
        // conversation is open are marked read at once.
        conversationExt.setReadMessage(null, null);
    }

    /**
     * 将消息内容保存为会话草稿
     */
    @Override
    public void saveDraft(TIMMessage message){
        TIMConversationExt conversationExt = new TIMConversationExt(conversation);
        // The old draft is cleared first, so a null or element-less message leaves the
        // conversation with no draft rather than the previous one.
        conversationExt.setDraft(null);
        if (message!=null&&message.getElementCount()>0) {
            TIMMessageDraft draft = new TIMMessageDraft();
            for (int i = 0; i < message.getElementCount(); ++i) {
                // Elements are copied in index order; a message with 3 elements gives a draft
                // holding those 3 elements in the same order.
                draft.addElem(message.getElement(i));
            }
            conversationExt.setDraft(draft);
        }
    }

    /**
     * 发送消息
     */
    @Override
    public void sendMessage(TIMMessage message) {
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>(){
            @Override
            public void onSuccess(TIMMessage timMessage) {
                handleSent(timMessage);
            }
            @Override
            public void onError(int i, String s) {
                // Failure is reported with the original message object, the same one already
                // posted to MessageEvent below.
                if (view != null) view.updateMessageStatus(i, s, message);
            }
            public void handleSent(TIMMessage timMessage){
                MessageEvent.getInstance().onNewMessage(null);
            }
        });
        // Posted right after the send is issued and before any callback, so the chat view appends
        // the outgoing message at once; the later null from handleSent goes through the null path
        // in update.
        MessageEvent.getInstance().onNewMessage(message);
    }

    /**
     * 发送在线消息
     */
    @Override
    public void sendOnlineMessage(final TIMMessage message) {
        // Unlike sendMessage, nothing is posted to MessageEvent here, before or after sending, so
        // this message does not reach the view through update.
        conversation.sendOnlineMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onSuccess(TIMMessage timMessage) {
                 handleSent(timMessage);
            }
            @Override
            public void onError(int i, String s) {
                if (view != null) view.updateMessageStatus(i, s, message);
            }
            public void handleSent(TIMMessage timMessage){
            }
        });
    }

}
