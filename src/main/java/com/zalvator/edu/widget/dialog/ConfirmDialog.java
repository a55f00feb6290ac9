/*
 * Static shortcuts that build a new SelectDialog from a message and a listener, optionally set a
 * title and button texts, and show it on the activity at the top of ActivityStack. create returns
 * the dialog unshown, for callers that show it themselves.
 */
package com.zalvator.edu.widget.dialog;

import com.zalvator.edu.base.ActivityStack;
import com.zalvator.edu.widget.dialog.base.BaseDialog;
import com.zalvator.edu.widget.dialog.base.CommonDialog;

/**
 * 确认对话框的快捷方法（即 {@link SelectDialog}），显示在当前页面上。
 */
public class ConfirmDialog {

    /**
     * Private, so the class is used only through its static methods.
     */
    private ConfirmDialog() {
    }

    public static BaseDialog show(String message, OnConfirmListener listener) {
        return SelectDialog.show(message, listener);
    }

    public static BaseDialog showConfirm(String message, OnConfirmListener listener) {
        return show(message, listener);
    }

    public static BaseDialog show(String message, String title, OnConfirmListener listener) {
        return show(SelectDialog.newInstance(message, listener).setTitle(title));
    }

    public static BaseDialog show(String message, String confirmText, String cancelText, OnConfirmListener listener) {
        return show(SelectDialog.newInstance(message, listener).setButtonTexts(confirmText, cancelText));
    }

    public static BaseDialog show(String message, String title, String confirmText, String cancelText, OnConfirmListener listener) {
        return show(SelectDialog.newInstance(message, listener).setTitle(title).setButtonTexts(confirmText, cancelText));
    }

    /**
     * Builds the dialog without showing it.
     */
    public static CommonDialog create(String message, OnConfirmListener listener) {
        return SelectDialog.newInstance(message, listener);
    }

    private static BaseDialog show(SelectDialog dialog) {
        // Needs a current activity with a support fragment manager. BaseDialog.show skips the call
        // if the dialog is already added.
        return dialog.show(ActivityStack.getInstance().currentActivity().getSupportFragmentManager());
    }

    /**
     * Empty extension, so an OnConfirmListener can be passed wherever SelectDialog expects an
     * OnSelectListener.
     */
    public interface OnConfirmListener extends SelectDialog.OnSelectListener {
    }
}
