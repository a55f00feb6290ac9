/*
 * Forwards each accepted click to LiveBroadcastActivity.onViewClicked with the clicked view. The
 * Butter Knife debouncing base filters rapid repeat clicks before doClick runs.
 */
package com.zalvator.edu.ui.live_broadcast.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FifthViewClickListener extends DebouncingOnClickListener {
  final LiveBroadcastActivity_ViewBinding binding;

  final LiveBroadcastActivity activity;

  FifthViewClickListener(LiveBroadcastActivity_ViewBinding binding, LiveBroadcastActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onViewClicked(view);
  }
}
