/*
 * Handles the confirm button of a ConfirmDialog by asking DynamicInformActivity's presenter to
 * clear all informs.
 */
package com.zalvator.edu.ui.dynamic.activity;

import app.dynamic.presenter.DynamicInformPresenter;

import com.zalvator.edu.widget.dialog.ConfirmDialog;

class InformConfirmListener implements ConfirmDialog.OnConfirmListener {
    final DynamicInformActivity activity;

    InformConfirmListener(DynamicInformActivity activity) {
        this.activity = activity;
    }

    /**
     * The presenter field is cast to DynamicInformPresenter, so the activity must hold that
     * presenter type.
     */
    @Override
    public void onConfirm() {
        ((DynamicInformPresenter)activity.presenter).clearInforms();
    }
}
