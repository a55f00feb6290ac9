/*
 * Counts down one exam row's remaining time in a TextView for InspectionAdapter, rewriting the
 * text on each tick. When time runs out it shows the over text and reports the timeout to the
 * adapter's listener.
 */
package app.mine.adapter;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.zalvator.edu.R;
import com.zalvator.edu.utils.TimeUtils;

class ExamCountDownTimer extends CountDownTimer {

    final InspectionAdapter adapter;
    final TextView textView;

    ExamCountDownTimer(InspectionAdapter inspectionAdapter, long millisInFuture, long countDownInterval, TextView tv) {
        super(millisInFuture, countDownInterval);
        this.adapter = inspectionAdapter;
        textView = tv;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setText(String.format(adapter.getString(R.string.format_count_down), TimeUtils.formatDurationChinese(millisUntilFinished)));
    }

    @Override
    public void onFinish() {
        textView.setText(adapter.getString(R.string.exam_over));
        // The listener is read when the timer finishes, so it has to be set on the adapter before
        // any countdown ends.
        adapter.listener.onTimeout();
    }
}
