/*
 * Keeps a SelectPreviewActivity's title and selection state in step with the ViewPager's current
 * page.
 */
package com.zalvator.edu.ui.common.activity;

import android.support.v4.view.ViewPager;

import com.zalvator.edu.R;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final SelectPreviewActivity activity;

    PageChangeListener(SelectPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pages are numbered from zero, so the first of 5 images gives the format arguments "1"
        // and "5".
        activity.setTitleText(String.format(activity.getString(R.string.format_line),String.valueOf(position+1),String.valueOf(activity.images.size())));
        // The page position doubles as an index into images, so pages and list entries must line
        // up one to one.
        activity.updateSelectState(activity.images.get(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
