/*
 * Counts a 60-second lockout down on a text view using Android's CountDownTimer. The static
 * END_TIMES map holds each key's end time on the elapsed-realtime clock: start writes it and
 * onFinish removes it, and the constructor reads it to resume a countdown that is still running.
 * Build through CodeTimerBuilder and call bindTextView before build, since the constructor reads
 * the view's text at once.
 */
package com.zalvator.edu.widget;

import android.os.CountDownTimer;
import android.os.SystemClock;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Countdown on a "send code" text view: the view is disabled and shows the seconds left, then gets
 * its text back. The end time is kept per key, so a timer built again with the same key goes on
 * counting.
 */
public class CodeTimer {

    private static final long TOTAL_MILLIS = 60 * 1000L;
    /**
     * Static, so end times outlive each CodeTimer and its view for the life of the process.
     */
    private static final Map<String, Long> END_TIMES = new HashMap<>();

    private final String key;
    private final TextView textView;
    private final String suffix;
    /**
     * Captured before any countdown changes the text, so onFinish restores the label the view had
     * when it was built.
     */
    private final CharSequence originalText;
    private CountDownTimer timer;

    private CodeTimer(CodeTimerBuilder builder) {
        this.key = builder.key;
        this.textView = builder.textView;
        this.suffix = builder.suffix == null ? "" : builder.suffix;
        this.originalText = textView.getText();
        Long end = END_TIMES.get(key);
        // Resumes only when the saved end is still ahead. For example, with 45000 ms left it calls
        // countDown(45000), which shows 45 at once.
        if (end != null && end > SystemClock.elapsedRealtime()) {
            countDown(end - SystemClock.elapsedRealtime());
        }
    }

    public void start() {
        // Records the end time before counting. Calling start again restarts the full 60 seconds.
        END_TIMES.put(key, SystemClock.elapsedRealtime() + TOTAL_MILLIS);
        countDown(TOTAL_MILLIS);
    }

    private void countDown(long millis) {
        // Cancels any running countdown, so two timers from this object never write to the view.
        if (timer != null) {
            timer.cancel();
        }
        textView.setEnabled(false);
        // Integer division truncates: 59999 ms left shows 59.
        textView.setText((millis / 1000) + suffix);
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText((millisUntilFinished / 1000) + suffix);
            }

            @Override
            public void onFinish() {
                END_TIMES.remove(key);
                textView.setEnabled(true);
                textView.setText(originalText);
            }
        }.start();
    }

    public static class CodeTimerBuilder {
        private final String key;
        private TextView textView;
        private String suffix;

        public CodeTimerBuilder(String key) {
            this.key = key;
        }

        public CodeTimerBuilder bindTextView(TextView textView) {
            this.textView = textView;
            return this;
        }

        public CodeTimerBuilder setSuffix(String suffix) {
            this.suffix = suffix;
            return this;
        }

        public CodeTimer build() {
            return new CodeTimer(this);
        }
    }
}
