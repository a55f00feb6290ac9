/*
 * Network callback that passes a successful Pay response to the activity's startWxPay and does
 * nothing on failure.
 */
package com.zalvator.edu.ui.course.activity;

import com.zalvator.edu.ui.course.bean.Pay;
import com.zalvator.edu.utils.net.HttpCallback;

class PayResultCallback implements HttpCallback<Pay> {

    final PayActivity activity;

    PayResultCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Pay result) {
        activity.startWxPay(result);
    }

    @Override
    public void onFailure(String error) {

    }
}
