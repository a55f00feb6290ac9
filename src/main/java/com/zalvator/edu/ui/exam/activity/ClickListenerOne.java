/*
 * Hands each click that Butterknife's debouncing listener lets through to
 * PracticeTestActivity.onViewClicked, passing the clicked view along unchanged.
 */
package com.zalvator.edu.ui.exam.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClickListenerOne extends DebouncingOnClickListener {
    final PracticeTestActivity_ViewBinding binding;
    final PracticeTestActivity activity;

    ClickListenerOne(PracticeTestActivity_ViewBinding binding, PracticeTestActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * Runs only for clicks the debounce does not drop.
     */
    @Override
    public void doClick(View p0) {
        activity.onViewClicked(p0);
    }
}
