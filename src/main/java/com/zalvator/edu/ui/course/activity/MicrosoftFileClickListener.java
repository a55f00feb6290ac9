package com.zalvator.edu.ui.course.activity;

import android.view.View;

import butterknife.internal.b_2;

/**
 * Every view passed to a goes unchanged to activity.onViewClicked. The binding field is stored but
 * never read here.
 */
class MicrosoftFileClickListener extends b_2 {
    final MicrosoftFileActivity_ViewBinding binding;
    final MicrosoftFileActivity activity;

    MicrosoftFileClickListener(MicrosoftFileActivity_ViewBinding binding, MicrosoftFileActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void a(View view) {
        activity.onViewClicked(view);
    }
}
