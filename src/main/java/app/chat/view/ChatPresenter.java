/*
 * Declares the calls a chat presenter offers its ChatView: opening a conversation by identifier
 * and type, loading, drafting and sending messages, marking all read, and starting.
 */
package app.chat.view;

import android.support.annotation.Nullable;

import com.zalvator.edu.base.BasePresenter;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;

public interface ChatPresenter extends BasePresenter<ChatView> {

    void createConversation(String identify, TIMConversationType type);

    void markAllRead();

    void loadMessages(@Nullable TIMMessage message);

    void saveDraft(TIMMessage message);

    void sendOnlineMessage(TIMMessage message);

    void sendMessage(TIMMessage message);

    void start();

}
