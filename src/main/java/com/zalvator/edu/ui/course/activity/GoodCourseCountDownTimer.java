/*
 * Drives a countdown for a GoodCourseInfoActivity. Each tick rewrites the activity's special-time
 * label with the remaining time. When the countdown ends, it hides the course price view and sets
 * the buy button's text to a styled full-set original price, which it reads from the activity's
 * course detail.
 */
package com.zalvator.edu.ui.course.activity;

import android.os.CountDownTimer;
import android.view.View;

import com.zalvator.edu.R;
import com.zalvator.edu.utils.DensityUtils;
import com.zalvator.edu.utils.SpannableUtils;
import com.zalvator.edu.utils.TimeUtils;

class GoodCourseCountDownTimer extends CountDownTimer {
    final GoodCourseInfoActivity activity;

    GoodCourseCountDownTimer(GoodCourseInfoActivity activity,
                             long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The label can be absent, so ticks skip the update while it is null.
        if (activity.tvSpecialTime != null) {
            activity.tvSpecialTime.setText(String.format("仅剩%s", TimeUtils.formatDurationShort(millisUntilFinished)));
        }
    }

    @Override
    public void onFinish() {
        String money = String.format("全集价格 ¥%s", activity.courseDetail.getTotalOriginalPrice());
        activity.tvCourseMoney.setVisibility(View.GONE);
        activity.tvBuy.setText(SpannableUtils.withAbsoluteSize(SpannableUtils.strikeFirstMarker(money, activity.getResources().getColor(R.color.white), DensityUtils.dp2px(activity, 13.0F)),
                DensityUtils.dp2px(activity, 13.0F),
                0, 4));
    }
}
