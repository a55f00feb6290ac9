/*
 * Animator listener that removes the image selector's folder list from layout once its hide
 * animation finishes.
 */
package com.zalvator.edu.ui.common.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ImageSelectorFolderHideListener extends AnimatorListenerAdapter {
	final ImageSelectorActivity activity;

	ImageSelectorFolderHideListener(ImageSelectorActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		// Hiding at the end, not the start, keeps the list visible while it animates out.
		activity.rvFolder.setVisibility(View.GONE);
	}

}
