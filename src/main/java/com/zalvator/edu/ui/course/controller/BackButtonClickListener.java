/*
 * Relays a debounced click on the bound view to the controller's shared onViewClicked handler,
 * passing the clicked view so one handler can serve several buttons.
 */
package com.zalvator.edu.ui.course.controller;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackButtonClickListener extends DebouncingOnClickListener {
    final MyVideoPlayerController_ViewBinding binding;
    final MyVideoPlayerController controller;

    BackButtonClickListener(MyVideoPlayerController_ViewBinding binding, MyVideoPlayerController controller) {
        this.binding = binding;
        this.controller = controller;
    }

    @Override
    public void doClick(View p0) {
        controller.onViewClicked(p0);
    }
}
