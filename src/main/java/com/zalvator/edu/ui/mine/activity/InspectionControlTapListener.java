/*
 * Debounced ButterKnife click listener for InspectionControlActivity, handing each click's view to
 * onViewClicked, where the actual action is chosen by which view was tapped.
 */
package com.zalvator.edu.ui.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InspectionControlTapListener extends DebouncingOnClickListener {

    final InspectionControlActivity_ViewBinding binding;
    final InspectionControlActivity activity;

    InspectionControlTapListener(InspectionControlActivity_ViewBinding binding, InspectionControlActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onViewClicked(p0);
    }
}
