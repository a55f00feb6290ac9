/*
 * Butter Knife's debouncing base drops rapid repeat clicks, and each click that gets through calls
 * LiveBroadcastActivity.onViewClicked with the view that was clicked.
 */
package com.zalvator.edu.ui.live_broadcast.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FourthViewClickListener extends DebouncingOnClickListener {
  final LiveBroadcastActivity_ViewBinding binding;

  final LiveBroadcastActivity activity;

  FourthViewClickListener(LiveBroadcastActivity_ViewBinding binding, LiveBroadcastActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onViewClicked(view);
  }
}
