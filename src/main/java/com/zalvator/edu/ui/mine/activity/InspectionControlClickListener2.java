/*
 * Debounced ButterKnife click listener that passes the clicked view to
 * InspectionControlActivity.onViewClicked, so the activity's single handler decides what to do
 * from the view it receives.
 */
package com.zalvator.edu.ui.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InspectionControlClickListener2 extends DebouncingOnClickListener {

    final InspectionControlActivity_ViewBinding binding;
    final InspectionControlActivity activity;

    InspectionControlClickListener2(InspectionControlActivity_ViewBinding binding, InspectionControlActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onViewClicked(p0);
    }
}
