/*
 * Animation listener holding a popup: when the animation ends it dismisses the popup, while start
 * and repeat do nothing.
 */
package com.zalvator.edu.widget.popup;

import android.view.animation.Animation;
import android.widget.PopupWindow;

/**
 * Closes the picker popup once its slide-out animation has ended.
 */
class PickerDismissListener implements Animation.AnimationListener {

    private final PopupWindow popup;

    PickerDismissListener(PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Dismissing only at the end keeps the popup on screen while the animation plays.
        popup.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
