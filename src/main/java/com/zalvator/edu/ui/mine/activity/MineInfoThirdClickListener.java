/*
 * Debounced ButterKnife click listener for a third MineInfoActivity view; each click's view is
 * forwarded to onViewClicked, the activity's shared handler.
 */
package com.zalvator.edu.ui.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MineInfoThirdClickListener extends DebouncingOnClickListener {

    final MineInfoActivity_ViewBinding binding;
    final MineInfoActivity activity;

    MineInfoThirdClickListener(MineInfoActivity_ViewBinding binding, MineInfoActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onViewClicked(p0);
    }
}
