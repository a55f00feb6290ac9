package com.zalvator.edu.widget.dialog.base;

/**
 * Binds the views of a {@link CommonDialog}; a subclass overrides convertView or convert.
 */
public abstract class DialogAdapter {

    public void convertView(DialogViewHolder holder, CommonDialog dialog) {
        convert(holder, dialog);
    }

    public void convert(DialogViewHolder holder, CommonDialog dialog) {
    }
}
