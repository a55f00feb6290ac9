/*
 * Receives the result of a paged history fetch started by ChatPresenter.loadMessages, clears the
 * presenter's loading flag on both outcomes, and hands the messages to the view if one is still
 * attached.
 */
package app.dynamic.presenter;

import android.util.Log;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

/**
 * presenter callback
 */
class ChatHistoryCallback implements TIMValueCallBack<List<TIMMessage>> {
    final ChatPresenter presenter;

    ChatHistoryCallback(ChatPresenter presenter1) {
        presenter = presenter1;
    }

    @Override
    public void onError(int i, String s) {
        // Both outcomes clear loading. Without this, ChatPresenter.loadMessages would refuse every
        // later history fetch.
        presenter.loading = false;
        Log.e("ChatPresenter", "get message error" + s);
    }

    @Override
    public void onSuccess(List<TIMMessage> timMessages) {
        presenter.loading = false;
        // The view is null after detachView, and the fetched messages are then dropped.
        if (presenter.view != null) presenter.view.showMessages(timMessages);
    }
}
