/*
 * On success, posts the activity's order on the default EventBus with the tag "tag_order_pay_suc"
 * and then finishes the activity; failures go to onError.
 */
package com.zalvator.edu.ui.course.activity;

import com.zalvator.edu.utils.net.HttpCallback;

import org.simple.eventbus.EventBus;

class PayStatusCallback implements HttpCallback<String> {
    final PayActivity activity;

    PayStatusCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        EventBus.getDefault().post(activity.order, "tag_order_pay_suc");
        activity.finish();
    }

    @Override
    public void onFailure(String error) {
        activity.onError(error);
    }
}
