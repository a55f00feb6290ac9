/*
 * Forwards clicks from DynamicActivity's bound views to onViewClicked(view). The clicked view is
 * passed on, so one handler can serve several views, and the debouncing base filters rapid repeat
 * taps.
 */
package com.zalvator.edu.ui.dynamic.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DynamicClickListener extends DebouncingOnClickListener {
    final DynamicActivity_ViewBinding binding;

    final DynamicActivity activity;

    DynamicClickListener(DynamicActivity_ViewBinding binding, DynamicActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
