/*
 * Debounced ButterKnife click listener for ReleaseInspectionActivity; each click's view is
 * forwarded to onViewClicked, which decides the action from it.
 */
package com.zalvator.edu.ui.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReleaseInspectionFirstClickListener extends DebouncingOnClickListener {

    final ReleaseInspectionActivity_ViewBinding binding;
    final ReleaseInspectionActivity activity;

    ReleaseInspectionFirstClickListener(ReleaseInspectionActivity_ViewBinding binding, ReleaseInspectionActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onViewClicked(p0);
    }
}
