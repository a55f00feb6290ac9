/*
 * Handles the like and comment actions of SingleDynamicActivity's reply popup. It works through
 * the activity's presenter, its current dynamic, its popup and a shared timestamp used for
 * throttling.
 */
package com.zalvator.edu.ui.dynamic.activity;

import app.dynamic.presenter.DynamicDetailPresenter;

import com.zalvator.edu.widget.popup.ReplyPopupWindow;

class SingleDynamicListener implements ReplyPopupWindow.ReplyListener {
    final SingleDynamicActivity activity;

    SingleDynamicListener(SingleDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStarClick(String text) {
        // Taps within 700 ms of the last accepted one are dropped, and the popup stays open.
        // Example: with a timestamp of 5000, a tap at 5600 is ignored and a tap at 5800 is
        // accepted.
        if(System.currentTimeMillis() - activity.timestamp < 700) {
            return;
        }
        activity.timestamp = System.currentTimeMillis();
        // The popup's label picks the call: "赞" likes the dynamic, and any other text unlikes it.
        // Both calls pass the dynamic's id and 0.
        if("赞".equals(text)) {
            ((DynamicDetailPresenter)activity.presenter).favourDynamic(activity.dynamic.getId(), 0);
        } else {
            ((DynamicDetailPresenter)activity.presenter).unfavourDynamic(activity.dynamic.getId(), 0);
        }
        activity.morePopup.dismiss();
    }

    @Override
    public void onCommentClick() {
        activity.startPublicComment();
        activity.morePopup.dismiss();
    }
}
