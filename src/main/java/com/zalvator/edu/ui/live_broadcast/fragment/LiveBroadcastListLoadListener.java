/*
 * Forwards the list's pull-to-refresh and load-more gestures to the fragment's presenter, read
 * through the package-private mPresenter field that createPresenter fills.
 */
package com.zalvator.edu.ui.live_broadcast.fragment;

import com.zhouyou.recyclerview.XRecyclerView;

class LiveBroadcastListLoadListener implements XRecyclerView.LoadingListener {
    final LiveBroadcastListFragment fragment;

    LiveBroadcastListLoadListener(LiveBroadcastListFragment livePlaybackFragment) {
        this.fragment = livePlaybackFragment;
    }

    @Override
    public void onRefresh() {
        fragment.mPresenter.refresh();
    }

    @Override
    public void onLoadMore() {
        fragment.mPresenter.loadMore();
    }
}
