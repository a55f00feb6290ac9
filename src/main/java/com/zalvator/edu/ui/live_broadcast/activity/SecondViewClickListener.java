package com.zalvator.edu.ui.live_broadcast.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Like the other view listeners, this debounces the click and hands the view to onViewClicked.
 */
class SecondViewClickListener extends DebouncingOnClickListener {
  final LiveBroadcastActivity_ViewBinding binding;

  final LiveBroadcastActivity activity;

  SecondViewClickListener(LiveBroadcastActivity_ViewBinding binding, LiveBroadcastActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onViewClicked(view);
  }
}
