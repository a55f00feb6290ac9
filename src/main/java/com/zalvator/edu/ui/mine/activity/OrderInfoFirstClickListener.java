/*
 * Debounced ButterKnife click listener that forwards the clicked view to
 * OrderInfoActivity.onViewClicked, where a single handler decides the action from the view.
 */
package com.zalvator.edu.ui.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderInfoFirstClickListener extends DebouncingOnClickListener {

    final OrderInfoActivity_ViewBinding binding;
    final OrderInfoActivity activity;

    OrderInfoFirstClickListener(OrderInfoActivity_ViewBinding binding, OrderInfoActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onViewClicked(p0);
    }
}
