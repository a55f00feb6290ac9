/*
 * Reports a failed online send from ChatPresenter.sendOnlineMessage to the view with the error
 * code, the error text and the message that was sent; a success needs no action.
 */
package app.dynamic.presenter;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

/**
 * presenter callback
 */
class ChatOnlineSendCallback implements TIMValueCallBack<TIMMessage> {
    final ChatPresenter presenter;
    final TIMMessage message;

    ChatOnlineSendCallback(ChatPresenter presenter1, TIMMessage message1) {
        presenter = presenter1;
        message = message1;
    }

    @Override
    public void onError(int i, String s) {
        // Skipped once detachView has cleared the view.
        if (presenter.view != null) presenter.view.updateMessageStatus(i, s, message);
    }

    @Override
    public void onSuccess(TIMMessage timMessage) {

    }
}
