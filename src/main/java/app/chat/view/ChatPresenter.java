package app.chat.view;

import android.support.annotation.Nullable;

import com.zalvator.edu.base.BasePresenter;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;

public interface ChatPresenter extends BasePresenter<ChatView> {

    void createConversation(String identify, TIMConversationType type);

    void loadMoreMessages();

    void sendMessage(@Nullable TIMMessage message);

    void deleteMessage(TIMMessage message);

    void revokeMessage(TIMMessage message);

    void resendMessage(TIMMessage message);

    void start();

}
