/*
 * Keeps a layout id and an optional DialogAdapter, both set through chained setters. getLayoutId
 * reports the id, and bindView wraps the given view in a holder from createViewHolder, then passes
 * it with this dialog to the adapter.
 */
package com.zalvator.edu.widget.dialog.base;

import android.view.View;

/**
 * Dialog of any layout whose views are bound by a {@link DialogAdapter}.
 */
public class CommonDialog extends BaseDialog {

    private int layoutId;
    private DialogAdapter adapter;

    public CommonDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public CommonDialog setAdapter(DialogAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    @Override
    protected void bindView(View view) {
        // With no adapter set, the view is left unbound.
        if (adapter != null) {
            adapter.convertView(createViewHolder(view), this);
        }
    }

    /**
     * The custom CommonDialog overrides this to return its own holder type, which the custom
     * DialogAdapter casts to.
     */
    protected DialogViewHolder createViewHolder(View view) {
        return new DialogViewHolder(view);
    }
}
