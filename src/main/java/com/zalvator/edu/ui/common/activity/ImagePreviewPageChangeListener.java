/*
 * Page listener for the image preview pager that stores the selected page on the activity and
 * updates a counter label.
 */
package com.zalvator.edu.ui.common.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.zalvator.edu.ui.common.bean.ImageInfo;

import java.util.List;

class ImagePreviewPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	final ImagePreviewActivity activity;

	final TextView tv_pager;

	final List<ImageInfo> imageInfo;

	ImagePreviewPageChangeListener(ImagePreviewActivity activity, TextView tv_pager, List<ImageInfo> imageInfo) {
		this.activity = activity;
		this.tv_pager = tv_pager;
		this.imageInfo = imageInfo;
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentPosition = position;
		// The counter is one-based: position 0 of 5 images shows "1/5", and position 4 shows
		// "5/5".
		tv_pager.setText(String.format("%1$s/%2$s", activity.currentPosition + 1, imageInfo.size()));
	}
}
