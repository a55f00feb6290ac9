/*
 * Reloads ExamFragment data on pull-to-refresh; load-more is left empty, so scrolling to the end
 * triggers no further request.
 */
package com.zalvator.edu.ui.exam.fragment;

import com.zhouyou.recyclerview.XRecyclerView;

class ExamRefreshListener implements XRecyclerView.LoadingListener {
    final ExamFragment componentFragment;
    ExamRefreshListener(ExamFragment fragment) {

        this.componentFragment = fragment;
    }

    @Override
    public void onRefresh() {
        componentFragment.loadData();
    }

    @Override
    public void onLoadMore() {
    }
}
