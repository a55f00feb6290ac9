/*
 * Reads and writes LiveBroadcastActivity's package-visible adapter, layout manager, autoScroll
 * flag and new-message view directly, so these must be set before scrolling starts.
 */
package com.zalvator.edu.ui.live_broadcast.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 根据滑动状态更新自动滚动标记
 */
class LiveBroadcastScrollListener extends RecyclerView.OnScrollListener {
  final LiveBroadcastActivity activity;

  LiveBroadcastScrollListener(LiveBroadcastActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    if (activity.adapter.getItemCount() == 0) {
      return;
    }
    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
      activity.autoScroll = false;
    }
    else {
      // When a drag ends or a fling settles, auto-scroll turns back on only if calcScrollOffset is
      // negative.
      activity.autoScroll = activity.calcScrollOffset() < 0;
    }
  }

  @Override
  public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    // On an empty list both sides can be -1, so the new-message view is hidden then too.
    if (activity.layoutManager.findLastVisibleItemPosition() == activity.adapter.getItemCount() - 1) {
      activity.tvNewMsg.setVisibility(View.GONE);
    }
  }
}
