/*
 * Animator listener that makes the image selector's folder list visible as its show animation
 * begins.
 */
package com.zalvator.edu.ui.common.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ImageSelectorFolderShowListener extends AnimatorListenerAdapter {
	final ImageSelectorActivity activity;

	ImageSelectorFolderShowListener(ImageSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		super.onAnimationStart(animation);
		// Setting visibility at the start means the list is visible for the whole animation, not
		// only after it ends.
		activity.rvFolder.setVisibility(View.VISIBLE);
	}
}
