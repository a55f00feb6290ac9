/*
 * Shows one list of orders and lets the user cancel, pay or open each one. The list's type comes
 * from the "tag" argument, unless searching is enabled, in which case orders load only through
 * onSearch. The presenter reports results through updateState. Cancel results are then broadcast
 * on EventBus, and every registered OrderFragment, including this one, adjusts its own list
 * according to its orderType in the subscriber methods. A one-second repeating timer starts with
 * the first shown list and is cancelled in onDestroy.
 */
package com.zalvator.edu.ui.mine.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import app.mine.adapter.OrderAdapter;
import app.mine.presenter.OrderPresenter;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.common.fragment.BaseListFragment;
import com.zalvator.edu.ui.course.activity.PayActivity;
import com.zalvator.edu.ui.mine.activity.OrderInfoActivity;
import com.zalvator.edu.ui.mine.bean.Order;
import com.zalvator.edu.widget.dialog.ConfirmDialog;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class OrderFragment extends BaseListFragment<OrderPresenter> implements OrderAdapter.OrderActionListener {
    @BindView(R.id.recycle_course)
    XRecyclerView recycleCourse;
    @BindView(R.id.empty)
    FrameLayout empty;

    private OrderAdapter orderAdapter;
    /**
     * Set from the arguments in loadData. When search mode skips that step it stays 0, which makes
     * the subscribers treat this list like type 0.
     */
    int orderType;
    /**
     * volatile so a value written from any thread is visible to onPay, which copies it into the
     * order before opening the pay screen.
     */
    volatile int leadTime;
    /**
     * Created at most once, by startTimer.
     */
    private Timer countdownTimer;
    /**
     * Set through setEmptyState, which must come before initView for pull-to-refresh to be turned
     * off.
     */
    private boolean pullRefreshDisabled;
    /**
     * The order last acted on, posted with the result event once the presenter answers.
     */
    private Order selectedOrder;

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    OrderPresenter getOrderPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_orders;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        recycleCourse.setLayoutManager(new LinearLayoutManager(getContext()));
        orderAdapter = new OrderAdapter(getContext(), this);
        recycleCourse.setAdapter(orderAdapter);
        recycleCourse.setLoadingMoreEnabled(false);
        // In search mode the list cannot be pulled to refresh, since there is no fixed type to
        // reload.
        if (pullRefreshDisabled) {
            recycleCourse.setPullRefreshEnabled(false);
        }
        orderAdapter.setOnItemClickListener((view1, item, position) -> {
            OrderInfoActivity.start(context, item);
        });
        recycleCourse.setLoadingListener(new OrderRefreshListener(this));
    }

    @Override
    protected void loadData() {
        // In search mode nothing loads automatically; onSearch fills the list instead.
        if (pullRefreshDisabled) {
            return;
        }
        orderType = getArguments().getInt("tag");
        // refresh() starts the pull-to-refresh flow through the loading listener, which is what
        // triggers the first load.
        recycleCourse.refresh();
    }

    /**
     * Remembers the order so that updateState can post it once the server call returns.
     */
    @Override
    public void onCancel(int position, Order order) {
        selectedOrder = order;
        // The presenter is called only if the user confirms. It is passed status 2 along with the
        // order id and system code.
        ConfirmDialog.show("您确认取消该订单吗?", "确定", "取消", () -> presenter.updateOrderStatus(order.getOrderId(), 2, order.getSystemCode()));
    }

    @Override
    public void updateState(int orderType) {
        // Called first for every result, so the refresh indicator always stops.
        recycleCourse.refreshComplete();
        // Result 1 shows the fetched list. Results 2 and 3 broadcast selectedOrder under the
        // delete and cancel tags, so every order list, this one included, updates itself.
        switch (orderType) {
            case 1: {
                showOrders(presenter.getOrders());
                break;
            }
            case 2: {
                EventBus.getDefault().post(selectedOrder, "tag_order_delete");
                break;
            }
            case 3: {
                EventBus.getDefault().post(selectedOrder, "tag_order_cancel");
                break;
            }
        }
    }

    @Override
    public void onDelete(int position, Order order) {
        selectedOrder = order;
        presenter.payOrder(order.getOrderId(), order.getSystemCode());
    }

    @Override
    public void onPay(int position, Order order) {
        // The current leadTime is copied onto the order so the pay screen starts from the same
        // value.
        order.setLeadTime(leadTime);
        PayActivity.start2(context, order);
    }

    @Subscriber(tag = "tag_order_delete")
    public void deleteOrderSuc(Order order) {
        // Only the type 0 list removes the order, but the empty check below runs for every type.
        if (orderType == 0) {
            orderAdapter.remove(findOrder(order));
        }
        if (orderAdapter.getData().size() <= 0) {
            showEmpty(true);
        }
    }

    public void showOrders(List<Order> list) {
        // Starts the countdown timer the first time any list is shown; later calls reuse the same
        // timer.
        startTimer();
        // An empty or null list shows the empty view and still hands the list to the adapter.
        showEmpty(list == null || list.size() <= 0);
        orderAdapter.setData(list);
    }

    private void startTimer() {
        if (countdownTimer == null) {
            countdownTimer = new Timer();
            TimerTask task = new OrderTimerTask(this);
            // The first tick comes after one second, then one every second until onDestroy cancels
            // it.
            countdownTimer.schedule(task, 1000, 1000);
        }
    }

    @Subscriber(tag = "tag_order_cancel")
    public void updateOrderSuc(Order order) {
        if (orderType == 0) {
            // Type 0 keeps the order and marks it with status 2; type 1 drops it and shows the
            // empty view when nothing is left. Other types ignore the event.
            findOrder(order).setStatus(2);
            orderAdapter.notifyDataSetChanged();
        } else if (orderType == 1) {
            orderAdapter.remove(findOrder(order));
            if (orderAdapter.getData().size() <= 0) {
                showEmpty(true);
            }
        }
    }

    @Subscriber(tag = "tag_order_pay_suc")
    private void paySuc(Order order) {
        // Type 0 marks the matching row with status 1, type 1 drops it, and type 2 inserts the
        // event's order at the top with status 1.
        if (orderType == 0) {
            findOrder(order).setStatus(1);
            orderAdapter.notifyDataSetChanged();
        } else if (orderType == 1) {
            orderAdapter.remove(findOrder(order));
            if (orderAdapter.getData().size() <= 0) {
                showEmpty(true);
            }
        } else if (orderType == 2) {
            order.setStatus(1);
            orderAdapter.add(0, order);
        }
    }

    @Subscriber(tag = "tag_order_pay")
    private void addOrder(Order order) {
        // A newly placed order is added at the top of the type 0 and type 1 lists only.
        if (orderType == 0 || orderType == 1) {
            orderAdapter.add(0, order);
        }
    }

    /**
     * Matches by order id so that events carrying a different Order object still reach the row in
     * the adapter.
     */
    private Order findOrder(Order order) {
        for (Order or : orderAdapter.getData()) {
            if (order.getOrderId().equals(or.getOrderId())) {
                return or;
            }
        }
        // With no match the event's own object is returned. A remove then has nothing to drop, and
        // a status change lands on an object that is not in the list.
        return order;
    }

    @Override
    public void showEmpty(boolean b) {
        empty.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            // Stops further ticks; the timer exists only if a list was ever shown.
            countdownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setEmptyState(boolean b) {
        pullRefreshDisabled = b;
    }

    @Override
    public void onSearch(String key) {
        // Search loads with type -1 and the typed key.
        presenter.loadOrders(-1, key);
    }
}
