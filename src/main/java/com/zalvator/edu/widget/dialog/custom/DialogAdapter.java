/*
 * Narrows the base adapter's callback to the custom types: convertView casts the holder and dialog
 * and forwards them to onBindView.
 */
package com.zalvator.edu.widget.dialog.custom;

/**
 * Binds the views of a dialog built by {@link DialogBuilder}.
 */
public abstract class DialogAdapter extends com.zalvator.edu.widget.dialog.base.DialogAdapter {

    public abstract void onBindView(DialogViewHolder holder, CommonDialog dialog);

    @Override
    public void convertView(com.zalvator.edu.widget.dialog.base.DialogViewHolder holder,
                            com.zalvator.edu.widget.dialog.base.CommonDialog dialog) {
        // Both casts hold only when the custom CommonDialog calls this, since its createViewHolder
        // returns the custom holder.
        onBindView((DialogViewHolder) holder, (CommonDialog) dialog);
    }
}
