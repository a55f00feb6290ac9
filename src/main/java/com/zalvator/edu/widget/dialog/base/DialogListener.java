package com.zalvator.edu.widget.dialog.base;

/**
 * Binds the views of a {@link DelegateDialog}.
 */
public interface DialogListener {
    void bindView(ViewHolder holder, BaseDialog dialog);
}
