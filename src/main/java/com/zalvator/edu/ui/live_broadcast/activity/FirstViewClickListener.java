/*
 * Debounced click handler that passes the tapped view to LiveBroadcastActivity.onViewClicked, so
 * that one activity method can serve several views.
 */
package com.zalvator.edu.ui.live_broadcast.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FirstViewClickListener extends DebouncingOnClickListener {
  final LiveBroadcastActivity_ViewBinding binding;

  final LiveBroadcastActivity activity;

  FirstViewClickListener(LiveBroadcastActivity_ViewBinding binding, LiveBroadcastActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onViewClicked(view);
  }
}
