/*
 * Connects XRecyclerView's pull and load-more gestures to NewsFragment's paged loading.
 */
package com.zalvator.edu.ui.news.fragment;

import com.zhouyou.recyclerview.XRecyclerView;

class NewsRefreshListener implements XRecyclerView.LoadingListener {
    final NewsFragment newsFragment;

    NewsRefreshListener(NewsFragment newsFragment) {
        this.newsFragment = newsFragment;
    }

    @Override
    public void onRefresh() {
        // Clearing the cursor makes the callback replace the list instead of appending.
        newsFragment.lastId = null;
        newsFragment.loadData();
    }

    @Override
    public void onLoadMore() {
        // Keeps lastId, so the request continues after the last item shown.
        newsFragment.loadData();
    }
}
