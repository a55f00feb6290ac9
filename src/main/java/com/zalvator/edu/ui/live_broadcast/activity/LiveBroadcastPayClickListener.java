/*
 * Debounced click handler for the pay view. Each accepted click calls
 * LiveBroadcastPayActivity.onViewClicked, which takes no view argument.
 */
package com.zalvator.edu.ui.live_broadcast.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LiveBroadcastPayClickListener extends DebouncingOnClickListener {
  final LiveBroadcastPayActivity_ViewBinding binding;

  final LiveBroadcastPayActivity activity;

  LiveBroadcastPayClickListener(LiveBroadcastPayActivity_ViewBinding binding, LiveBroadcastPayActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onViewClicked();
  }
}
