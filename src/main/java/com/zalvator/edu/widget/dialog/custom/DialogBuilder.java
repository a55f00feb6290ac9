/*
 * Fluent front end that forwards layout, adapter and margin to one custom CommonDialog, then shows
 * that dialog on a FragmentManager and returns it.
 */
package com.zalvator.edu.widget.dialog.custom;

import android.support.v4.app.FragmentManager;

/**
 * Builds and shows a {@link CommonDialog}.
 */
public class DialogBuilder {

    /**
     * Each builder owns a single dialog, so every setter and show act on that instance.
     */
    private final CommonDialog dialog = new CommonDialog();

    public static DialogBuilder create() {
        return new DialogBuilder();
    }

    public DialogBuilder setLayoutRes(int layoutId) {
        dialog.setLayoutId(layoutId);
        return this;
    }

    public DialogBuilder setAdapter(DialogAdapter adapter) {
        dialog.setAdapter(adapter);
        return this;
    }

    public DialogBuilder setMargin(int margin) {
        dialog.setMargin(margin);
        return this;
    }

    public CommonDialog show(FragmentManager manager) {
        dialog.show(manager);
        return dialog;
    }
}
