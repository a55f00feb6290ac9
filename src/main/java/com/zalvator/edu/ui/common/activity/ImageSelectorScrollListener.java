/*
 * Scroll listener that asks the image selector to hide its folder list on every scroll event.
 */
package com.zalvator.edu.ui.common.activity;

import android.support.v7.widget.RecyclerView;

class ImageSelectorScrollListener extends RecyclerView.OnScrollListener {

	final ImageSelectorActivity activity;

	ImageSelectorScrollListener(ImageSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		// Fires on every scroll-state change, including a return to idle.
		activity.hideFolder();
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		// Also fires on each scroll offset change, so hideFolder may be called many times during
		// one drag.
		activity.hideFolder();
	}

}
