package com.zalvator.edu.ui.live_broadcast.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click forwarder. onViewClicked gets the view itself and is shared with the other
 * listeners.
 */
class ThirdViewClickListener extends DebouncingOnClickListener {
  final LiveBroadcastActivity_ViewBinding binding;

  final LiveBroadcastActivity activity;

  ThirdViewClickListener(LiveBroadcastActivity_ViewBinding binding, LiveBroadcastActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onViewClicked(view);
  }
}
