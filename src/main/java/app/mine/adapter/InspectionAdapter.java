/*
 * Lists published assessments with their name, creation date, joined class names and a coloured
 * state, and runs a countdown to the end time for each in-progress one. Timers are held in two
 * maps kept in step, one keyed by position and one by the TextView that shows them, so binding a
 * recycled view can find and cancel that view's old timer. Each exam's deadline is fixed on its
 * first bind against the elapsed-realtime clock, so scrolling away and back continues the same
 * countdown. Taps and timeouts all go to one InspectionActionListener.
 */
package app.mine.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.mine.bean.Exam;
import com.zalvator.edu.ui.mine.bean.StuClass;
import com.zalvator.edu.utils.TimeUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class InspectionAdapter extends HelperRecyclerViewAdapter<Exam> {

    /**
     * Package-private so that ExamCountDownTimer can report the timeout through it; it has to be
     * set before rows are tapped or a countdown finishes.
     */
    InspectionActionListener listener;
    /**
     * Timer for each bound position, keyed by the position as a string such as "3"; the map is
     * created on the first countdown.
     */
    private Map<String, CountDownTimer> countDownTimers;
    /**
     * The same timers keyed by the view that shows them, used to cancel a timer when its view is
     * rebound and to cancel all of them in clearTimers.
     */
    private final Map<TextView, CountDownTimer> viewTimers = new HashMap<>();
    /**
     * Deadline per exam object, compared by identity rather than equals, so equal but distinct
     * Exam objects each keep their own deadline in elapsedRealtime milliseconds.
     */
    private final Map<Exam, Long> deadlines = new IdentityHashMap<>();

    public InspectionAdapter(Context context) {
        super(context, R.layout.item_published_inspection);
    }

    @Override
    public boolean setListAll(List<Exam> newData) {
        // Stops every running countdown before the list is replaced; otherwise timers from the old
        // rows would keep writing into views now bound to new items.
        clearTimers();
        return super.setListAll(newData);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, Exam item) {
        StringBuilder className = new StringBuilder();
        // Joins class names with full-width semicolons: classes "A" and "B" give "A；B" once the
        // trailing separator is removed, and an empty list gives an empty string.
        for (StuClass stuClass : item.getClassList()) {
            className.append(stuClass.getClassName()).append("；");
        }
        if (className.length() > 0) {
            className.deleteCharAt(className.lastIndexOf("；"));
        }

        holder.setText(R.id.tv_name, String.format(getString(R.string.format_assess_name), item.getExamName()));
        holder.setText(R.id.tv_date, String.format(getString(R.string.format_assess_date), TimeUtils.formatTimestamp(item.getCreatedDate(), "yyyy-MM-dd HH:mm")));
        holder.setText(R.id.tv_class, String.format(getString(R.string.format_assess_class), className.toString()));

        TextView tvState = holder.getView(R.id.tv_state);
        // Cancels any countdown this recycled view was running for an earlier item before the new
        // item's status decides whether it needs one.
        cancelCountDown(holder.getView(R.id.tv_under));
        holder.getView(R.id.tv_inspection_detail).setOnClickListener(v -> listener.onDetailClick(item));
        switch (item.getExamStatus()) {
            // Statuses "0", "3", "2" and "1" each set the coloured state text and show at most one
            // of the under, wait and over views. Any other status clears the state text and hides
            // all three.
            case "0":
                SpannableString spannableString = new SpannableString(String.format(getString(R.string.format_assess_state), getString(R.string.state_wait)));
                // The colour span runs from index 5 to the end of the formatted text, so only the
                // characters after the first five are coloured.
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_blue)), 5, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvState.setText(spannableString);
                holder.getView(R.id.tv_over).setVisibility(View.GONE);
                // Model "1" shows the start and end times on two lines in the under view; any
                // other model shows the wait view, which forwards taps to the listener.
                if ("1".equals(item.getModel())) {
                    holder.getView(R.id.tv_under).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_wait).setVisibility(View.GONE);
                    String timeStr = TimeUtils.formatTimestamp(item.getStartTime(), "yyyy-MM-dd HH:mm") + "\n"
                            + TimeUtils.formatTimestamp(item.getEndTime(), "yyyy-MM-dd HH:mm");
                    holder.setText(R.id.tv_under, timeStr);
                } else {
                    holder.getView(R.id.tv_under).setVisibility(View.GONE);
                    holder.getView(R.id.tv_wait).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_wait).setOnClickListener(v -> listener.onWaitClick(item));
                }
                break;
            case "3":
                spannableString = new SpannableString(String.format(getString(R.string.format_assess_state), getString(R.string.state_under)));
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_green)), 5, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvState.setText(spannableString);
                holder.getView(R.id.tv_under).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_wait).setVisibility(View.GONE);
                holder.getView(R.id.tv_over).setVisibility(View.GONE);

                TextView tvUnder = holder.getView(R.id.tv_under);
                tvUnder.setTag(position);
                // Remaining time is the end time minus the item's own now time, less the time
                // elapsed since this item first started counting.
                Long deadline = deadlines.get(item);
                // Example: if end minus now is 600000 ms and the first bind happens at elapsed
                // time 1000000, the deadline is 1600000. A rebind at 1120000 then starts a fresh
                // timer with 480000 ms left.
                if (deadline == null) {
                    deadline = SystemClock.elapsedRealtime() + item.getEndTime() - item.getNowTime();
                    deadlines.put(item, deadline);
                }
                // Once the deadline has passed, the time passed in is zero or negative, and
                // CountDownTimer.start then calls onFinish at once, which shows the over text and
                // reports the timeout.
                startCountDown(position, tvUnder, deadline - SystemClock.elapsedRealtime());

                break;
            case "2":
                spannableString = new SpannableString(String.format(getString(R.string.format_assess_state), getString(R.string.state_over)));
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_red)), 5, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvState.setText(spannableString);
                holder.getView(R.id.tv_under).setVisibility(View.GONE);
                holder.getView(R.id.tv_wait).setVisibility(View.GONE);
                holder.getView(R.id.tv_over).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_over).setOnClickListener(v -> listener.onOverClick(item));
                break;
            case "1":
                spannableString = new SpannableString(String.format(getString(R.string.format_assess_state), getString(R.string.state_cancel)));
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_red)), 5, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvState.setText(spannableString);
                holder.getView(R.id.tv_under).setVisibility(View.GONE);
                holder.getView(R.id.tv_wait).setVisibility(View.GONE);
                holder.getView(R.id.tv_over).setVisibility(View.GONE);
                break;
            default:
                tvState.setText("");
                holder.getView(R.id.tv_under).setVisibility(View.GONE);
                holder.getView(R.id.tv_wait).setVisibility(View.GONE);
                holder.getView(R.id.tv_over).setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Starts at most one timer per position. A position bound again gets a new timer on its
     * current view, replacing the old one.
     */
    private void startCountDown(int position, TextView tv, long time) {
        if (position != (int) tv.getTag()) {
            return;
        }
        if (countDownTimers == null) {
            countDownTimers = new HashMap<>();
        }
        // A timer already held for this position is cancelled and also dropped from viewTimers, so
        // neither map keeps the replaced timer.
        CountDownTimer oldTimer = countDownTimers.get(position + "");
        if (oldTimer != null) {
            oldTimer.cancel();
            viewTimers.values().remove(oldTimer);
        }
        CountDownTimer countDownTimer = new ExamCountDownTimer(this, time, 1000, tv);
        countDownTimers.put(String.valueOf(position), countDownTimer);
        viewTimers.put(tv, countDownTimer);
        countDownTimer.start();
    }

    /**
     * Cancels every countdown. Call it when the list is left, or the timers keep running and keep
     * updating views.
     */
    public void clearTimers() {
        // Timers are cancelled through viewTimers, which startCountDown fills alongside
        // countDownTimers. Both maps are then emptied, while the stored deadlines stay.
        for (CountDownTimer timer : viewTimers.values()) {
            timer.cancel();
        }
        viewTimers.clear();
        if (countDownTimers != null) {
            countDownTimers.clear();
        }
    }

    private void cancelCountDown(TextView tv) {
        // Any timer found here was made by startCountDown, which had already created
        // countDownTimers, so that map is not null below.
        CountDownTimer timer = viewTimers.remove(tv);
        if (timer != null) {
            timer.cancel();
            countDownTimers.values().remove(timer);
        }
    }

    public void setOnInspectionListener(InspectionActionListener listener) {
        this.listener = listener;
    }

    public interface InspectionActionListener {

        void onWaitClick(Exam exam);

        void onOverClick(Exam exam);

        void onDetailClick(Exam exam);

        void onTimeout();
    }

}
