/*
 * Stand-in for EasyXRecyclerView's HelperRecyclerViewAdapter (com.zhouyou:recyclerview, not served
 * on Maven Central): the BaseRecyclerViewAdapter subclasses bind each item in HelperBindData, with
 * the list operations the app calls; each change refreshes the list. setData/getData()/getItem/
 * clearData are the names some of the app's callers use for setListAll/getList/getData(int)/clear.
 */
package com.zhouyou.recyclerview.adapter;

import android.content.Context;

import java.util.List;

public abstract class HelperRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter<T> {

    public HelperRecyclerViewAdapter(List<T> data, Context context, int... layoutIds) {
        super(data, context, layoutIds);
    }

    public HelperRecyclerViewAdapter(Context context, int... layoutIds) {
        super(context, layoutIds);
    }

    @Override
    protected void onBindData(HelperRecyclerViewHolder viewHolder, int position, T item) {
        HelperBindData(viewHolder, position, item);
    }

    protected abstract void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, T item);

    public boolean setListAll(List<T> datas) {
        if (datas == mList) { // 传入的就是当前数据源：只刷新
            notifyDataSetChanged();
            return !mList.isEmpty();
        }
        mList.clear();
        boolean result = datas != null && mList.addAll(datas);
        notifyDataSetChanged();
        return result;
    }

    public void setData(List<T> datas) {
        setListAll(datas);
    }

    public void replaceAll(List<T> datas) {
        setListAll(datas);
    }

    public void add(int startPosition, T data) {
        if (data == null) return;
        mList.add(startPosition, data);
        notifyDataSetChanged();
    }

    public boolean remove(T data) {
        if (data == null) return false;
        boolean result = mList.remove(data);
        notifyDataSetChanged();
        return result;
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void clearData() {
        clear();
    }

    public List<T> getList() {
        return mList;
    }

    public List<T> getData() {
        return mList;
    }

    public T getData(int index) {
        return getItemCount() == 0 ? null : mList.get(index);
    }

    public T getItem(int index) {
        return getData(index);
    }
}
