package com.zalvator.edu.ui.course.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Every view passed to doClick goes unchanged to activity.onViewClicked. The binding field is stored
 * but never read here.
 */
class MicrosoftFileClickListener extends DebouncingOnClickListener {
    final MicrosoftFileActivity_ViewBinding binding;
    final MicrosoftFileActivity activity;

    MicrosoftFileClickListener(MicrosoftFileActivity_ViewBinding binding, MicrosoftFileActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
