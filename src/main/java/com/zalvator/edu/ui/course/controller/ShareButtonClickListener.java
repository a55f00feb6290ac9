/*
 * Sends a debounced click on the share view to the same controller onViewClicked handler the back
 * button uses, passing the clicked view along.
 */
package com.zalvator.edu.ui.course.controller;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareButtonClickListener extends DebouncingOnClickListener {
    final MyVideoPlayerController_ViewBinding binding;
    final MyVideoPlayerController controller;

    ShareButtonClickListener(MyVideoPlayerController_ViewBinding binding, MyVideoPlayerController controller) {
        this.binding = binding;
        this.controller = controller;
    }

    @Override
    public void doClick(View p0) {
        controller.onViewClicked(p0);
    }
}
