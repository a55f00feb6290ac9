/*
 * Turns a pull-to-refresh on the order list into an order reload through the fragment's presenter.
 */
package com.zalvator.edu.ui.mine.fragment;

import com.zhouyou.recyclerview.XRecyclerView;

import app.mine.presenter.OrderPresenter;

class OrderRefreshListener implements XRecyclerView.LoadingListener {
    final OrderFragment orderFragment;

    OrderRefreshListener(OrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    @Override
    public void onRefresh() {

        // Maps the fragment's tab index to the status code the presenter expects: 0 gives -1, 1
        // gives 0, and any other value (such as 2) gives 1.
        orderFragment.getOrderPresenter().loadOrders(
                orderFragment.orderType == 0 ? -1 : orderFragment.orderType == 1 ? 0 : 1, null);
    }

    @Override
    public void onLoadMore() {
    }
}
