/*
 * Debounced ButterKnife click listener for another OrderInfoActivity view, passing each tapped
 * view to onViewClicked, which chooses what to do.
 */
package com.zalvator.edu.ui.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderInfoSecondClickListener extends DebouncingOnClickListener {

    final OrderInfoActivity_ViewBinding binding;
    final OrderInfoActivity activity;

    OrderInfoSecondClickListener(OrderInfoActivity_ViewBinding binding, OrderInfoActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onViewClicked(p0);
    }
}
