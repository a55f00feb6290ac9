/*
 * Keeps OrderActivity's tab strip in step with its ViewPager: when a page is selected, the tab at
 * the same index is selected, and scroll events are ignored.
 */
package com.zalvator.edu.ui.mine.activity;

import android.support.v4.view.ViewPager;

import java.util.Objects;

class OrderPageChangeListener implements ViewPager.OnPageChangeListener {

    final OrderActivity activity;

    OrderPageChangeListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // requireNonNull throws if the pager has a page index with no matching tab.
        Objects.requireNonNull(activity.tbType.getTabAt(i)).select();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
