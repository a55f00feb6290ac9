/*
 * Debounced ButterKnife click listener that hands the clicked view to
 * ReleaseInspectionActivity.onViewClicked, whose shared handler picks the action.
 */
package com.zalvator.edu.ui.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReleaseInspectionFifthClickListener extends DebouncingOnClickListener {

    final ReleaseInspectionActivity_ViewBinding binding;
    final ReleaseInspectionActivity activity;

    ReleaseInspectionFifthClickListener(ReleaseInspectionActivity_ViewBinding binding, ReleaseInspectionActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onViewClicked(p0);
    }
}
