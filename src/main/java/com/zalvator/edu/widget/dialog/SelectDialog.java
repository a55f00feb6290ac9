/*
 * A CommonDialog on the dialog_select layout. Its adapter fills the title, message and button
 * texts from fields each time it runs, so the chained setters must be called before the dialog is
 * shown. Instances come from newInstance, or from the shared one that getInstance keeps until
 * clearInstance. The static show builds a fresh dialog and shows it on the activity at the top of
 * ActivityStack. setTitle and setButtonTexts are package-private and are reached through
 * ConfirmDialog.
 */
package com.zalvator.edu.widget.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.ActivityStack;
import com.zalvator.edu.widget.dialog.base.BaseDialog;
import com.zalvator.edu.widget.dialog.base.CommonDialog;
import com.zalvator.edu.widget.dialog.base.DialogAdapter;
import com.zalvator.edu.widget.dialog.base.DialogViewHolder;

/**
 * 确认对话框：提示文字、取消和确定；确定时先关闭再回调。
 */
public class SelectDialog extends CommonDialog {

    /**
     * Static, so the shared dialog and its fields outlive the screen it was shown on until
     * clearInstance drops the reference.
     */
    private static SelectDialog instance;

    private String title;
    private String message;
    private String confirmText;
    private String cancelText;
    private OnSelectListener listener;

    public SelectDialog() {
        setLayoutId(R.layout.dialog_select);
        setAdapter(new DialogAdapter() {
            @Override
            public void convertView(DialogViewHolder holder, CommonDialog dialog) {
                TextView titleView = (TextView) holder.getView(R.id.tv_title);
                // Hidden for a null or empty title. The text is still set, so an empty title
                // leaves no stale text behind.
                titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
                titleView.setText(title);
                ((TextView) holder.getView(R.id.tv_message)).setText(message);
                // A null or empty value keeps the button text from the layout.
                if (!TextUtils.isEmpty(confirmText)) {
                    ((TextView) holder.getView(R.id.tv_confirm)).setText(confirmText);
                }
                if (!TextUtils.isEmpty(cancelText)) {
                    ((TextView) holder.getView(R.id.tv_cancel)).setText(cancelText);
                }
                // Cancel only dismisses, because the listener has no cancel callback.
                holder.setOnClickListener(R.id.tv_cancel, v -> dismiss());
                holder.setOnClickListener(R.id.tv_confirm, v -> {
                    // Closes first and then calls onConfirm. A null listener makes confirm only
                    // close the dialog.
                    dismiss();
                    if (listener != null) {
                        listener.onConfirm();
                    }
                });
            }
        });
    }

    /**
     * The shared dialog, kept until clearInstance.
     */
    public static SelectDialog getInstance() {
        if (instance == null) {
            instance = new SelectDialog();
        }
        return instance;
    }

    public static void clearInstance() {
        instance = null;
    }

    public static SelectDialog newInstance() {
        return new SelectDialog();
    }

    public static SelectDialog newInstance(String message, OnSelectListener listener) {
        // Starts from a fresh dialog, so the message and listener never carry over from the shared
        // instance.
        return newInstance().setMessage(message).setListener(listener);
    }

    /**
     * Shows a new dialog on the current activity.
     */
    public static BaseDialog show(String message, OnSelectListener listener) {
        return newInstance(message, listener).show(ActivityStack.getInstance().currentActivity().getSupportFragmentManager());
    }

    public SelectDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public SelectDialog setListener(OnSelectListener listener) {
        this.listener = listener;
        return this;
    }

    SelectDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Either value may be null or empty to keep that button's text from the layout.
     */
    SelectDialog setButtonTexts(String confirmText, String cancelText) {
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        return this;
    }

    public interface OnSelectListener {
        void onConfirm();
    }
}
