/*
 * Stand-in for EasyXRecyclerView's BaseRecyclerViewAdapter (com.zhouyou:recyclerview, not served on
 * Maven Central): a RecyclerView adapter over a List<T> with one or more item layouts
 * (checkLayout picks the layout index of an item, which is also its view type), and item click /
 * long-click listeners told the item and its data position.
 */
package com.zhouyou.recyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<HelperRecyclerViewHolder> {

    protected Context mContext;
    protected List<T> mList;
    private final LayoutInflater mLInflater;
    private final int[] layoutIds;
    private OnItemClickListener<T> mOnItemClickListener;
    private OnItemLongClickListener<T> mOnItemLongClickListener;

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(View view, T item, int position);
    }

    public BaseRecyclerViewAdapter(List<T> mList, Context context, int... layoutIds) {
        this.mContext = context;
        this.mList = mList == null ? new ArrayList<>() : mList;
        this.layoutIds = layoutIds == null ? new int[0] : layoutIds;
        this.mLInflater = LayoutInflater.from(context);
    }

    public BaseRecyclerViewAdapter(Context context, int... layoutIds) {
        this(null, context, layoutIds);
    }

    /**
     * 多布局时返回该条目所用布局在构造参数 layoutIds 中的下标，默认 0
     */
    public int checkLayout(T item, int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return checkLayout(mList.get(position), position);
    }

    @Override
    public HelperRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType < 0 || viewType >= layoutIds.length) {
            throw new IllegalStateException("no layout for view type " + viewType + " (" + layoutIds.length + " layouts given)");
        }
        View view = mLInflater.inflate(layoutIds[viewType], parent, false);
        return new HelperRecyclerViewHolder(view, layoutIds[viewType]);
    }

    @Override
    public void onBindViewHolder(final HelperRecyclerViewHolder holder, int position) {
        final T item = mList.get(position);
        holder.boundPosition = position;
        holder.itemView.setOnClickListener(mOnItemClickListener == null ? null
                : v -> mOnItemClickListener.onItemClick(v, mList.get(holder.boundPosition), holder.boundPosition));
        holder.itemView.setOnLongClickListener(mOnItemLongClickListener == null ? null : v -> {
            mOnItemLongClickListener.onItemLongClick(v, mList.get(holder.boundPosition), holder.boundPosition);
            return true;
        });
        onBindData(holder, position, item);
    }

    protected abstract void onBindData(HelperRecyclerViewHolder viewHolder, int position, T item);

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
        notifyDataSetChanged();
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> onItemLongClickListener) {
        this.mOnItemLongClickListener = onItemLongClickListener;
        notifyDataSetChanged();
    }

    /** 取字符串资源 */
    public String getString(int resId) {
        return mContext.getString(resId);
    }
}
