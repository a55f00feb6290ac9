/*
 * Binds published assessment rows, each showing its name, creation time and joined class names.
 * The exam status then picks a colored state label and which of three extra views to show. Rows
 * whose status gets state_under run their own CountDownTimer, whose deadline is fixed the first
 * time that item object is bound. Bind cancels the row's old timer, startCountDown registers the
 * new one and clearTimers cancels all of them. Clicks and timeouts go to one
 * OnInspectionActionListener, which must be set before any of them fires.
 */
package com.zalvator.edu.ui.mine.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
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
import java.util.Map;

public class PublishedInspectionAdapter extends HelperRecyclerViewAdapter<Exam> {

    private OnInspectionActionListener listener;
    /**
     * Live countdowns keyed by the tv_under view each one writes to, so a view holds at most one.
     * The map is null until startCountDown first creates it.
     */
    private Map<TextView, CountDownTimer> timers;
    /**
     * Deadlines on the elapsed-realtime clock, keyed by object identity, so an equal but distinct
     * Exam object computes its own deadline again from endTime and nowTime.
     */
    private final Map<Exam, Long> deadlines = new IdentityHashMap<>();

    public PublishedInspectionAdapter(Context context) {
        super(context, R.layout.item_published_inspection);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, Exam item) {
        // Joins class names with a full-width semicolon and then drops the trailing one, so
        // classes A and B give "A；B；" and then "A；B". An empty list leaves an empty string;
        // lastIndexOf returns -1 and nothing is deleted.
        StringBuilder sb = new StringBuilder();
        for (StuClass sc : item.getClassList()) {
            sb.append(sc.getClassName()).append("；");
        }
        int lastSeparator = sb.lastIndexOf("；");
        if (lastSeparator >= 0) {
            sb.deleteCharAt(lastSeparator);
        }

        holder.setText(R.id.tv_name, String.format(getString(R.string.format_assess_name), item.getExamName()));
        holder.setText(R.id.tv_date, String.format(getString(R.string.format_assess_date),
                TimeUtils.formatDateWithPattern(item.getCreatedDate(), "yyyy-MM-dd HH:mm")));
        holder.setText(R.id.tv_class, String.format(getString(R.string.format_assess_class), sb.toString()));

        TextView tvState = (TextView) holder.getView(R.id.tv_state);
        // A recycled or rebound row stops the countdown its view ran for an earlier item.
        CountDownTimer oldTimer = timers == null ? null : timers.remove(holder.getView(R.id.tv_under));
        if (oldTimer != null) {
            oldTimer.cancel();
        }

        holder.getView(R.id.tv_inspection_detail).setOnClickListener(view -> listener.onDetailClick(item));

        // Every case sets the visibility of all three of tv_under, tv_wait and tv_over, since a
        // recycled row keeps whatever its last item left visible.
        switch (item.getExamStatus()) {
            case "1":
                // In each case the color span runs from index 6 to the end of the formatted state
                // text, so that text must be at least 6 characters long or setSpan throws
                // IndexOutOfBoundsException.
                SpannableString ss = new SpannableString(String.format(getString(R.string.format_assess_state), getString(R.string.state_cancel)));
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_red));
                ss.setSpan(colorSpan, 6, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvState.setText(ss);
                holder.getView(R.id.tv_under).setVisibility(View.GONE);
                holder.getView(R.id.tv_wait).setVisibility(View.GONE);
                holder.getView(R.id.tv_over).setVisibility(View.GONE);
                break;
            case "0":
                ss = new SpannableString(String.format(getString(R.string.format_assess_state), getString(R.string.state_wait)));
                colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_violet));
                ss.setSpan(colorSpan, 6, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvState.setText(ss);
                holder.getView(R.id.tv_over).setVisibility(View.GONE);
                // Model "1" shows the start and end times as two lines in tv_under. The timer on
                // that view was cancelled above, so nothing overwrites them. Any other model shows
                // the clickable tv_wait instead.
                if ("1".equals(item.getModel())) {
                    holder.getView(R.id.tv_under).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_wait).setVisibility(View.GONE);
                    holder.setText(R.id.tv_under, TimeUtils.formatDateWithPattern(item.getStartTime(), "yyyy-MM-dd HH:mm")
                            + "\n" + TimeUtils.formatDateWithPattern(item.getEndTime(), "yyyy-MM-dd HH:mm"));
                } else {
                    holder.getView(R.id.tv_under).setVisibility(View.GONE);
                    holder.getView(R.id.tv_wait).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_wait).setOnClickListener(view -> listener.onWaitClick(item));
                }
                break;
            case "2":
                ss = new SpannableString(String.format(getString(R.string.format_assess_state), getString(R.string.state_over)));
                colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_red));
                ss.setSpan(colorSpan, 6, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvState.setText(ss);
                holder.getView(R.id.tv_under).setVisibility(View.GONE);
                holder.getView(R.id.tv_wait).setVisibility(View.GONE);
                holder.getView(R.id.tv_over).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_over).setOnClickListener(view -> listener.onOverClick(item));
                break;
            case "3":
                ss = new SpannableString(String.format(getString(R.string.format_assess_state), getString(R.string.state_under)));
                colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_green));
                ss.setSpan(colorSpan, 6, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvState.setText(ss);
                holder.getView(R.id.tv_under).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_wait).setVisibility(View.GONE);
                holder.getView(R.id.tv_over).setVisibility(View.GONE);
                TextView tvUnder = (TextView) holder.getView(R.id.tv_under);
                // The tag ties this view to the position that startCountDown checks.
                tvUnder.setTag(position);
                // Both times come from the item, less the time elapsed since the item first
                // counted down. They must be in milliseconds, as CountDownTimer expects.
                Long deadline = deadlines.get(item);
                if (deadline == null) {
                    deadline = SystemClock.elapsedRealtime() + item.getEndTime() - item.getNowTime();
                    deadlines.put(item, deadline);
                }
                // For example, an endTime minus nowTime of 90000 bound at an elapsed time of
                // 1,000,000 stores 1,090,000, and a rebind at 1,030,000 counts down 60000, not
                // 90000 again.
                startCountDown(position, tvUnder, deadline - SystemClock.elapsedRealtime());
                break;
            // An unknown status clears the state text and hides all three extra views.
            default:
                tvState.setText("");
                holder.getView(R.id.tv_under).setVisibility(View.GONE);
                holder.getView(R.id.tv_wait).setVisibility(View.GONE);
                holder.getView(R.id.tv_over).setVisibility(View.GONE);
                break;
        }
    }

    // Starts the countdown of the row's view, which holds at most one
    private void startCountDown(int position, TextView tvUnder, long time) {
        // No timer starts unless the view's tag still equals position. The tag must be an Integer,
        // as bind sets it, or the unboxing cast fails.
        if (position != (int) tvUnder.getTag()) {
            return;
        }

        if (timers == null) {
            timers = new HashMap<>();
        }

        // Timers are keyed by the row's view; bind has stopped the one it ran before.
        // Ticks every 1000 ms. A time of zero or less finishes at once and still calls
        // onTimeout.
        CountDownTimer timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick rewrites the label with the remaining milliseconds as formatted by
                // TimeUtils.formatDuration.
                tvUnder.setText(String.format(getString(R.string.format_count_down), TimeUtils.formatDuration(millisUntilFinished)));
            }

            @Override
            public void onFinish() {
                // The finished timer stays in timers until the next bind of this view removes it
                // or clearTimers runs.
                tvUnder.setText(getString(R.string.exam_over));
                listener.onTimeout();
            }
        };
        // The timer is registered before it starts, so the next bind of this view or clearTimers
        // can find and cancel it.
        timers.put(tvUnder, timer);
        timer.start();
    }

    /**
     * Cancels every countdown. Call it when the list is left, or the timers keep running and keep
     * updating views.
     */
    public void clearTimers() {
        // No map means no countdown has ever started, so there is nothing to cancel.
        if (timers == null) {
            return;
        }
        for (CountDownTimer timer : timers.values()) {
            timer.cancel();
        }
        timers.clear();
    }

    public void setOnInspectionActionListener(OnInspectionActionListener listener) {
        this.listener = listener;
    }

    public interface OnInspectionActionListener {
        void onWaitClick(Exam item);

        void onOverClick(Exam item);

        void onDetailClick(Exam item);

        void onTimeout();
    }
}
