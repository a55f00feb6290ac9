/*
 * Shows one live list whose mode is chosen from the "tag" argument, loads it when the page becomes
 * visible, and reacts to taps. Presenter results come back through updateView with a numeric tag.
 * Collect, uncollect, end-of-live and payment events travel over EventBus, so every list fragment
 * updates the same items. initView must run before any visible-hint refresh, and the viewCreated
 * flag enforces this.
 */
package com.zalvator.edu.ui.live_broadcast.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import app.live.adapter.LiveBroadcastAdapter;
import app.live.presenter.LiveBroadcastPresenter;
import app.live.view.LiveBroadcastView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.common.fragment.BaseListFragment;
import com.zalvator.edu.ui.live_broadcast.activity.LiveBroadcastActivity;
import com.zalvator.edu.ui.live_broadcast.activity.LiveBroadcastInfoActivity;
import com.zalvator.edu.ui.live_broadcast.bean.LiveBroadcast;
import com.zalvator.edu.ui.mine.bean.Order;
import com.zalvator.edu.widget.dialog.ConfirmDialog;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class LiveBroadcastListFragment extends BaseListFragment<LiveBroadcastPresenter> implements LiveBroadcastView {
    @BindView(R.id.recycle_live_broadcast)
    XRecyclerView recycle;
    @BindView(R.id.empty)
    FrameLayout empty;
    private LiveBroadcastAdapter adapter;
    /**
     * Set in initView. setUserVisibleHint can run before the views are bound, and refreshing then
     * would touch a null list.
     */
    private boolean viewCreated = false;
    private LiveBroadcast currentItem;
    /**
     * The pager position from the "tag" argument: 0 to 3, or the default 0 when readOnly skips
     * reading it.
     */
    private int listType;
    /**
     * Must be set through setEmptyState before initView, since initAdapter and initData read it
     * there.
     */
    private boolean readOnly;
    /**
     * The same presenter as the base class holds, for the load listener
     */
    LiveBroadcastPresenter mPresenter;

    @Override
    protected LiveBroadcastPresenter createPresenter() {
        // Also stored in mPresenter so the load listener and the event handlers can reach it
        // directly.
        return mPresenter = new LiveBroadcastPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_broadcast_list;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        viewCreated = true;
        initAdapter();
        initData();
        // 如果当前可视就刷新列表
        setUserVisibleHint(getUserVisibleHint());
    }

    /**
     * Fragment被显示时被调用,这里会在onCreateView之前调用，所以这里要做容错
     *
     * @param isVisibleToUser true:可视
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes each time the page turns visible, so switching tabs reloads the list.
        if (viewCreated && isVisibleToUser) {
            recycle.refresh();
        }
    }

    protected void initData() {
        // Registers before the readOnly check, so read-only lists still get collect, end and
        // payment events.
        EventBus.getDefault().register(this);
        if (readOnly) return;
        listType = getArguments().getInt("tag");
        // Tag to mode: 0 gives mode 2 and 1 gives mode 3, both without load-more. 2 gives mode 4.
        // 3 gives mode 5 and shows the play status on each item.
        switch (listType) {
            case 0:
                mPresenter.setMode(2);
                recycle.setLoadingMoreEnabled(false);
                break;
            case 1:
                mPresenter.setMode(3);
                recycle.setLoadingMoreEnabled(false);
                break;
            case 2:
                mPresenter.setMode(4);
                break;
            case 3:
                mPresenter.setMode(5);
                adapter.setShowPlayStatus(true);
                break;
        }
    }

    /**
     * Lists load through recycle.refresh() when the page becomes visible, not through the lazy load.
     */
    @Override
    protected void loadData() {
    }

    private void initAdapter() {
        adapter = new LiveBroadcastAdapter(getContext());
        recycle.setAdapter(adapter);
        if (readOnly) {
            recycle.setLoadingMoreEnabled(false);
            recycle.setPullRefreshEnabled(false);
        }

        // currentItem is kept so that updateView can post it after tags 7 and 8. Collecting
        // flips the flag at once. Cancelling waits for the confirm dialog, and the flag is cleared
        // only when the cancel event comes back.
        adapter.setListener((item) -> {
            currentItem = item;
            if (!item.isCollect()) {
                mPresenter.collect(item);
                item.setCollect(!item.isCollect());
                adapter.notifyDataSetChanged();
            } else {
                ConfirmDialog.show("是否取消收藏", () -> mPresenter.uncollect(item));
            }
        });

        adapter.setOnItemClickListener((BaseRecyclerViewAdapter.OnItemClickListener<LiveBroadcast>) (view, item, position) -> {
            handleItemClick(item);
        });

        // Pull-to-refresh and load-more go straight to the presenter through this listener.
        recycle.setLoadingListener(new LiveBroadcastListLoadListener(this));
    }

    private void handleItemClick(LiveBroadcast item) {
        // The checks run in order and the first match wins. Example: a free live (price "0")
        // starting in 20 minutes has 1,200,000 ms to go, which is above the 900,000 ms limit, so
        // only the message shows. Double.parseDouble throws on a price that is not a number.
        if (item.getPlayStartTime() - System.currentTimeMillis() > 15 * 60 * 1000 && ((Double.parseDouble(item.getOriginalPrice()) == 0) || item.isJoin())) {
            onError("离开播还早，请稍后再来~~~");
        } else if (item.getPlayStatus() == 21) {
            onError("直播回放生成失败");
        } else if (item.getPlayStatus() == 2) {
            onError("直播回放生成中，请稍后重试 ");
        } else if (item.getPlayStatus() == 3) {
            onError("直播已下架");
        } else if (item.getPlayStatus() == 4) {
            onError("直播已删除");
        } else if (!((item.getPlayStartTime() - System.currentTimeMillis() <= 15 * 60 * 1000 && (Double.parseDouble(item.getOriginalPrice()) == 0)) || item.isJoin())) {
            LiveBroadcastInfoActivity.start(getContext(), item.getId());
        } else {
            // Reached when the user has joined, or when the live is free and starts within 15
            // minutes. A free, unjoined live also gets notifyLive before its detail is loaded.
            if ((Double.parseDouble(item.getOriginalPrice()) == 0) && !item.isJoin())
                mPresenter.notifyLive(item.getId());
            if (item.isJoin()) LiveBroadcastActivity.start(getContext(), item);
            else mPresenter.loadDetail(item.getId());
        }
    }

    @Override
    public void onError(String message) {
        super.onError(message);
        // Every error ends both spinners, so a failed load does not leave the list stuck
        // refreshing.
        recycle.refreshComplete();
        recycle.loadMoreComplete();
    }

    @Override
    public void updateView(int tag) {
        recycle.refreshComplete();
        recycle.loadMoreComplete();
        // Tags 4 and 5 show the list and allow load-more. Tag 6 shows it and turns load-more off.
        // Tags 7 and 8 report collect results. Tag 9 also toggles the empty view. Tag 16 re-runs
        // the click checks on the presenter's current item.
        switch (tag) {
            case 4:
            case 5:
                adapter.setListAll(mPresenter.getBroadcasts());
                recycle.setLoadingMoreEnabled(true);
                break;
            case 6:
                recycle.setLoadingMoreEnabled(false);
                adapter.setListAll(mPresenter.getBroadcasts());
                break;
            case 7:
                // onError shows the text and ends the spinners, and it is used for success
                // messages too.
                onError("收藏成功");
                // Posts currentItem, the last item whose collect button was tapped. Every
                // registered list gets it, this one included.
                EventBus.getDefault().post(currentItem, "tag_live_broadcast_collect");
                break;
            case 8:
                onError("取消收藏成功");
                EventBus.getDefault().post(currentItem, "tag_live_broadcast_cancel_collect");
                break;
            case 9:
                // A null or empty list shows the empty view, and setListAll still gets the same
                // value.
                if (mPresenter.getBroadcasts() != null && mPresenter.getBroadcasts().size() > 0) {
                    showEmpty(false);
                } else {
                    showEmpty(true);
                }
                adapter.setListAll(mPresenter.getBroadcasts());
                recycle.setAdapter(adapter);
                break;
            case 16:
                handleItemClick(mPresenter.getCurrent());
                break;
            default:
                adapter.setListAll(mPresenter.getBroadcasts());
                break;
        }
    }

    @Subscriber(tag = "tag_live_broadcast_collect")
    private void collect(LiveBroadcast liveBroadcast) {
        // The favourites tab (3) inserts the item at the top. Other tabs only set the flag on
        // items with the same id.
        if (listType == 3) {
            adapter.add(0, liveBroadcast);
            showEmpty(false);
        } else {
            for (LiveBroadcast lb : adapter.getList()) {
                if (liveBroadcast.getId().equals(lb.getId())) {
                    lb.setCollect(true);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Subscriber(tag = "tag_live_broadcast_cancel_collect")
    private void cancelCollect(LiveBroadcast liveBroadcast) {
        // Stops at the first match: the favourites tab removes it, and the others clear its flag.
        // The empty view shows once no items remain.
        for (LiveBroadcast lb : adapter.getList()) {
            if (liveBroadcast.getId().equals(lb.getId())) {
                if (listType == 3) {
                    adapter.remove(lb);
                } else {
                    lb.setCollect(false);
                    adapter.notifyDataSetChanged();
                }
                break;
            }
        }
        if (adapter.getItemCount() == 0) {
            showEmpty(true);
        }
    }

    @Subscriber(tag = "tag_live_broadcast_fav")
    private void setFav(LiveBroadcast liveBroadcast) {
        for (LiveBroadcast lb : adapter.getList()) {
            if (liveBroadcast.getId().equals(lb.getId())) {
                lb.setFav(liveBroadcast.isFav());
                break;
            }
        }
    }

    @Subscriber(tag = "tag_live_broadcast_end")
    private void liveEnd(LiveBroadcast liveBroadcast) {
        // Tab 2 reloads in full. Tabs 0 and 1 drop the ended item. Any other tab reloads only if
        // it lists that item.
        if (listType == 2) {
            mPresenter.refresh();
        } else {
            for (LiveBroadcast lb : adapter.getList()) {
                if (liveBroadcast.getId().equals(lb.getId())) {
                    if (listType == 0 || listType == 1) {
                        adapter.remove(lb);
                    } else {
                        mPresenter.refresh();
                    }
                    break;
                }
            }
            if (adapter.getItemCount() == 0) {
                showEmpty(true);
            }
        }
    }

    @Subscriber(tag = "tag_order_pay_suc")
    private void paySuc(Order order) {
        for (LiveBroadcast lb : adapter.getList()) {
            // The paid order names the live bought (currentItem is only set by a collect tap)
            if (lb.getId().equals(order.getProductId())) {
                // Reloads once if any listed live matches the order's product id.
                mPresenter.refresh();
                break;
            }
        }
    }

    @Override
    public void showEmpty(boolean show) {
        // Only toggles the empty frame, and the list view stays visible.
        empty.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so no event reaches a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setEmptyState(boolean readOnly) {
        this.readOnly = readOnly;
    }

    @Override
    public void onSearch(String keyword) {
        // Passes the keyword to the presenter without changing listType or the mode.
        mPresenter.search(keyword);
    }
}
