/*
 * Forwards each click that the ButterKnife debouncing base class lets through to
 * MicrosoftFileActivity.onViewClicked, passing the same view; the stored binding is never read
 * here.
 */
package com.zalvator.edu.ui.course.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MicrosoftFileClickListener2 extends DebouncingOnClickListener {
    final MicrosoftFileActivity_ViewBinding binding;
    final MicrosoftFileActivity activity;

    MicrosoftFileClickListener2(MicrosoftFileActivity_ViewBinding binding, MicrosoftFileActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
