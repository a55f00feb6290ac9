/*
 * Turns the result of an IM SDK message send into a toast on PracticeTestActivity, with one text
 * for failure and another for success.
 */
package com.zalvator.edu.ui.exam.activity;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

class MessageSendCallback implements TIMValueCallBack<TIMMessage> {
    final PracticeTestActivity activity;

    MessageSendCallback(PracticeTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String desc) {
        activity.showToast("发送失败");
    }

    @Override
    public void onSuccess(TIMMessage timMessage) {
        activity.showToast("发送成功");
    }
}
