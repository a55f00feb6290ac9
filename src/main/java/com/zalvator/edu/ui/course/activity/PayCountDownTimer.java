/*
 * Counts down the payment window on a PayActivity, rewriting its payment-time label on each tick
 * with the remaining time as formatted by TimeUtils.
 */
package com.zalvator.edu.ui.course.activity;

import android.os.CountDownTimer;

import com.zalvator.edu.utils.TimeUtils;

class PayCountDownTimer extends CountDownTimer {
    final PayActivity activity;

    PayCountDownTimer(PayActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.tvPayTime.setText(String.format("支付剩余时间 %s", TimeUtils.formatClockDuration(millisUntilFinished)));
    }

    /**
     * Nothing is done at the end, so the label keeps whatever text the last tick wrote.
     */
    @Override
    public void onFinish() {

    }
}
