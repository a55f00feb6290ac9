/*
 * Links OrderActivity's tabs to its ViewPager in the opposite direction: selecting a tab moves the
 * pager to the same index.
 */
package com.zalvator.edu.ui.mine.activity;

import android.support.design.widget.TabLayout;

class OrderTabSelectedListener implements TabLayout.OnTabSelectedListener {

    final OrderActivity activity;

    OrderTabSelectedListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Passing false jumps straight to the page without the scroll animation.
        activity.mViewPager.setCurrentItem(tab.getPosition(), false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab p0) {

    }
}
