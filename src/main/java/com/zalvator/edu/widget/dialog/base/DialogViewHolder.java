/*
 * Adds click-wiring helpers to ViewHolder, and both resolve the view through its cached getView
 * lookup.
 */
package com.zalvator.edu.widget.dialog.base;

import android.view.View;

/**
 * View holder handed to a {@link DialogAdapter}.
 */
public class DialogViewHolder extends ViewHolder {

    public DialogViewHolder(View convertView) {
        super(convertView);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }

    /**
     * Alias of setOnClickListener; viewId must exist in the layout, since getView returns null for
     * an absent id.
     */
    public void setOnClick(int viewId, View.OnClickListener listener) {
        setOnClickListener(viewId, listener);
    }
}
