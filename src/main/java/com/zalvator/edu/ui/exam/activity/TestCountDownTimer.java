/*
 * Counts down the exam time for PracticeTestActivity. Each tick writes the remaining time into the
 * activity's clock view, and when time runs out the timer submits the test through its presenter,
 * reading and writing the activity's fields directly.
 */
package com.zalvator.edu.ui.exam.activity;

import android.os.CountDownTimer;

import app.exam.presenter.PracticeTestPresenter;

import com.zalvator.edu.utils.TimeUtils;

class TestCountDownTimer extends CountDownTimer {
    final PracticeTestActivity activity;

    TestCountDownTimer(PracticeTestActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.tvTime.setText(TimeUtils.formatClockTime(millisUntilFinished));
    }

    //考试时间到，自动交卷
    @Override
    public void onFinish() {
        if(activity.dialog!=null){
            activity.dialog.dismiss();
        }
        // endTime is set one second short of the full duration, and the + 1000 below restores it,
        // so the submitted duration equals examDuration: 3,600,000 ms gives endTime = start +
        // 3,599,000 and submits 3,600,000.
        activity.endTime = activity.startTime + activity.examDuration - 1000;
        ((PracticeTestPresenter)activity.presenter).submitTest(activity.startTime, activity.endTime - activity.startTime + 1000);

    }
}
