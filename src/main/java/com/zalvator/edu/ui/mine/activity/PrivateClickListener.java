/*
 * Debounced ButterKnife click listener that forwards the clicked view to
 * PrivateActivity.onViewClicked, whose shared handler decides by the view.
 */
package com.zalvator.edu.ui.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PrivateClickListener extends DebouncingOnClickListener {

    final PrivateActivity_ViewBinding binding;
    final PrivateActivity activity;

    PrivateClickListener(PrivateActivity_ViewBinding binding, PrivateActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onViewClicked(p0);
    }
}
