/*
 * Declares the conversation list contract over Tencent IM conversation and message types:
 * ConversationPresenter is bound to ConversationView through BaseContract's generic Presenter,
 * loads conversations and clears unread counts, while the view shows conversation lists, new
 * messages, notices, group info and an empty state.
 */
package com.zalvator.edu.ui.message.view;

import com.zalvator.edu.base.BaseContract;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;

import java.util.List;

/**
 * Groups the conversation list's view and presenter. ConversationBaseView adds nothing beyond
 * BaseContract.View.
 */
public interface ConversationContract {

    interface ConversationView extends BaseContract.View {
        void showConversations(List<TIMConversation> conversations);
        void showNewMessage(TIMMessage message);
        void showNotice(String notice);
        void showEmptyState();
        void hideEmptyState();
        void showGroupInfo(TIMGroupCacheInfo info);
        void showGroupName(String gid);
    }

    interface ConversationBaseView extends BaseContract.View {}

    interface ConversationPresenter extends BaseContract.Presenter<ConversationView> {
        void loadConversations();
        /**
         * Returns a yes or no answer from the conversation type and id, so callers can check
         * before opening.
         */
        boolean canOpenConversation(TIMConversationType type, String id);
        void clearUnread();
    }

}
