/*
 * Sends debounced clicks on DynamicJoinActivity's action button to its onViewClicked(), which
 * handles confirming and finishing.
 */
package com.zalvator.edu.ui.dynamic.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DynamicJoinClickListener extends DebouncingOnClickListener {
    final DynamicJoinActivity_ViewBinding binding;

    final DynamicJoinActivity activity;

    DynamicJoinClickListener(DynamicJoinActivity_ViewBinding binding, DynamicJoinActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked();
    }
}
