/*
 * A one-second countdown for one GoodCourseAdapter row. Each tick writes the time left into that
 * row's TextView. When it ends, it sets the item's totalEndDate to 1 and refreshes the adapter, so
 * the row is redrawn from the changed data.
 */
package app.video.cache;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.zalvator.edu.utils.TimeUtils;

class CourseCountdownTimer extends CountDownTimer {

    final TextView textView;
    final int position;
    final GoodCourseAdapter outerAdapter;

    CourseCountdownTimer(GoodCourseAdapter adapter, long millisInFuture, long countDownInterval, TextView textView, int position) {
        super(millisInFuture, countDownInterval);
        this.outerAdapter = adapter;
        this.textView = textView;
        this.position = position;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (textView != null) {
            textView.setText(String.format("仅剩%s", TimeUtils.formatDurationShort(millisUntilFinished)));
        }
    }

    @Override
    public void onFinish() {
        // Uses the position saved when the timer started; setListAll cancels all timers before it
        // replaces the data.
        outerAdapter.getData(position).setTotalEndDate(1L);
        outerAdapter.notifyDataSetChanged();
    }
}
