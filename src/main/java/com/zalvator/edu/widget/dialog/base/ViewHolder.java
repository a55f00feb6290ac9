/*
 * Wraps the root view and keeps findViewById results by id in a SparseArray, so repeated getView
 * calls for one id search the tree once.
 */
package com.zalvator.edu.widget.dialog.base;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds (and keeps) the views of a dialog's layout.
 */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public View getConvertView() {
        return convertView;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        // A null result is stored too, but get returns null for it, so an absent id is searched
        // again on each call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
