/*
 * Stand-in for EasyXRecyclerView's XRecyclerView (com.zhouyou:recyclerview, not served on Maven
 * Central): a RecyclerView whose adapter is wrapped with a pull-to-refresh header, the added header
 * and foot views, and a load-more footer. Pulling down at the top and releasing past the threshold
 * (or refresh()) calls onRefresh; scrolling to the end of a list longer than the screen calls
 * onLoadMore; refreshComplete()/loadMoreComplete() end the states.
 */
package com.zhouyou.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_LOADING_FOOTER = 10001;
    private static final int TYPE_HEADER_BASE = 10002;
    private static final int TYPE_FOOT_BASE = 20002;
    private static final float DRAG_RATE = 3f;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footViews = new ArrayList<>();
    private final TextView refreshHeader;
    private final TextView loadingFooter;
    private final int indicatorHeight;
    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isRefreshing;
    private boolean isLoadingData;
    private float lastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        indicatorHeight = (int) (48 * getResources().getDisplayMetrics().density);
        // These indicators are plain centred TextViews that change only their text and height,
        // unlike the library, whose refresh header and load-more footer show an arrow and a
        // progress animation.
        refreshHeader = makeIndicator(context);
        loadingFooter = makeIndicator(context);
        loadingFooter.setText("正在加载...");
        setVisibleHeight(refreshHeader, 0);
        setVisibleHeight(loadingFooter, 0);
    }

    private static TextView makeIndicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return view;
    }

    private static void setVisibleHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = Math.max(0, height);
        view.setLayoutParams(lp);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        this.loadingMoreEnabled = enabled;
        if (!enabled) loadMoreComplete();
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public void addFootView(View view) {
        footViews.add(view);
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    /** 主动刷新：显示刷新头并回调 onRefresh */
    public void refresh() {
        if (pullRefreshEnabled && loadingListener != null) {
            startRefreshing();
        }
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            refresh();
        } else {
            refreshComplete();
        }
    }

    private void startRefreshing() {
        isRefreshing = true;
        refreshHeader.setText("正在刷新...");
        setVisibleHeight(refreshHeader, indicatorHeight);
        loadingListener.onRefresh();
    }

    public void refreshComplete() {
        isRefreshing = false;
        setVisibleHeight(refreshHeader, 0);
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        setVisibleHeight(loadingFooter, 0);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (wrapAdapter != null) wrapAdapter.applySpanSizeLookup(layout);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || isLoadingData || isRefreshing
                || !loadingMoreEnabled || wrapAdapter == null) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        int lastVisible;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] into = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisible = into[0];
            for (int value : into) lastVisible = Math.max(lastVisible, value);
        } else {
            return;
        }
        // 最后一条数据（或底部 view）已可见；加载更多的底部此时高度为 0，不算可见
        if (layoutManager.getChildCount() > 0 && lastVisible >= wrapAdapter.getItemCount() - 2
                && wrapAdapter.getItemCount() > layoutManager.getChildCount()) {
            isLoadingData = true;
            setVisibleHeight(loadingFooter, indicatorHeight);
            loadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) lastY = e.getRawY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (isOnTop() && pullRefreshEnabled && !isRefreshing && loadingListener != null) {
                    int height = refreshHeader.getLayoutParams().height + (int) (deltaY / DRAG_RATE);
                    setVisibleHeight(refreshHeader, height);
                    refreshHeader.setText(height > indicatorHeight ? "释放立即刷新" : "下拉刷新");
                    if (height > 0) return false;
                }
                break;
            default:
                lastY = -1;
                if (isOnTop() && pullRefreshEnabled && !isRefreshing && loadingListener != null) {
                    if (refreshHeader.getLayoutParams().height > indicatorHeight) {
                        startRefreshing();
                    } else {
                        setVisibleHeight(refreshHeader, 0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    private boolean isOnTop() {
        return refreshHeader.getParent() != null;
    }

    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** 把原 adapter 包在刷新头、头部、底部和加载更多之间 */
    private class WrapAdapter extends Adapter<ViewHolder> {

        @SuppressWarnings("rawtypes")
        private final Adapter adapter;

        @SuppressWarnings("rawtypes")
        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + headerCount(), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + headerCount(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + headerCount(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + headerCount(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        int headerCount() {
            return 1 + headerViews.size();
        }

        private boolean isInner(int viewType) {
            return viewType < TYPE_REFRESH_HEADER;
        }

        @Override
        public int getItemCount() {
            return headerCount() + adapter.getItemCount() + footViews.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int inner = position - headerCount();
            if (position == 0) return TYPE_REFRESH_HEADER;
            if (inner < 0) return TYPE_HEADER_BASE + position - 1;
            if (inner < adapter.getItemCount()) {
                int type = adapter.getItemViewType(inner);
                if (!isInner(type)) throw new IllegalStateException("XRecyclerView reserves view types >= " + TYPE_REFRESH_HEADER);
                return type;
            }
            int foot = inner - adapter.getItemCount();
            return foot < footViews.size() ? TYPE_FOOT_BASE + foot : TYPE_LOADING_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            int inner = position - headerCount();
            return inner >= 0 && inner < adapter.getItemCount() ? adapter.getItemId(inner) : NO_ID;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (isInner(viewType)) return adapter.onCreateViewHolder(parent, viewType);
            View view;
            if (viewType == TYPE_REFRESH_HEADER) view = refreshHeader;
            else if (viewType == TYPE_LOADING_FOOTER) view = loadingFooter;
            else if (viewType >= TYPE_FOOT_BASE) view = footViews.get(viewType - TYPE_FOOT_BASE);
            else view = headerViews.get(viewType - TYPE_HEADER_BASE);
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            return new SimpleViewHolder(view);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (isInner(holder.getItemViewType())) adapter.onBindViewHolder(holder, position - headerCount());
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (isInner(holder.getItemViewType())) adapter.onBindViewHolder(holder, position - headerCount(), payloads);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (isInner(holder.getItemViewType())) {
                adapter.onViewAttachedToWindow(holder);
            } else if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (isInner(holder.getItemViewType())) adapter.onViewDetachedFromWindow(holder);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (isInner(holder.getItemViewType())) adapter.onViewRecycled(holder);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            adapter.onAttachedToRecyclerView(recyclerView);
            applySpanSizeLookup(recyclerView.getLayoutManager());
        }

        /** 网格布局时头部、底部占满一行 */
        void applySpanSizeLookup(LayoutManager manager) {
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) manager;
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return isInner(getItemViewType(position)) ? 1 : grid.getSpanCount();
                    }
                });
            }
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
