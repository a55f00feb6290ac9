/*
 * Pairs the chat screen's presenter with its view, both built on BaseContract and on Tencent IM
 * message types. The presenter is bound to ChatView through the generic Presenter type, so it
 * works on messages and calls back the view to show message lists, append a message, report a send
 * result with a code and description, or show a saved draft.
 */
package com.zalvator.edu.ui.message.view;

import com.zalvator.edu.base.BaseContract;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.util.List;

public interface ChatContract {

    interface ChatPresenter extends BaseContract.Presenter<ChatView> {
        void switchConversation(String conversationId, TIMConversationType type);
        void loadMessages(TIMMessage message);
        void sendOnlineMessage(TIMMessage message);
        void start();
        void sendMessage(TIMMessage message);
        void markAllRead();
        void saveDraft(TIMMessage message);
    }

    interface ChatView extends BaseContract.View {
        void showMessages(List<TIMMessage> messages);
        void appendMessage(TIMMessage message);
        void scrollToMessage(TIMMessageLocator locator);
        void updateMessageStatus(int code, String desc, TIMMessage message);
        void showDraft(TIMMessageDraft draft);
        void pickPhotos();
        void pickDynamicToShare();
        void takePhoto();
        void clearMessages();
    }

}
