/*
 * Works like the base CommonDialog but binds through a DialogListener. The layout id and listener
 * are set by chained setters, and bindView wraps the view in a plain ViewHolder for the listener.
 */
package com.zalvator.edu.widget.dialog.base;

import android.view.View;

/**
 * Dialog of any layout whose views are bound by a {@link DialogListener}.
 */
public class DelegateDialog extends BaseDialog {

    private int layoutId;
    private DialogListener listener;

    public static DelegateDialog newInstance() {
        return new DelegateDialog();
    }

    public DelegateDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public DelegateDialog setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    @Override
    protected void bindView(View view) {
        // With no listener set, nothing is bound and no call is made.
        if (listener != null) {
            listener.bindView(new ViewHolder(view), this);
        }
    }
}
