/*
 * Turns a tab selection in the good course header into a category filter and starts a list
 * refresh.
 */
package com.zalvator.edu.ui.course.fragment;

import android.support.design.widget.TabLayout;

class GoodCourseTabListener implements TabLayout.OnTabSelectedListener {
  final GoodCourseFragment fragment;

  GoodCourseTabListener(GoodCourseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    final int position = tab.getPosition();
    // Tab 0 means all categories (null); other tabs pass their index as the category.
    if (position == 0) fragment.tabPosition = null;
    else fragment.tabPosition = position;
    // Clearing first removes old rows; refresh() then fires the loading listener, which loads
    // courses for the new tabPosition.
    fragment.adapter.clear();
    fragment.recycler.refresh();
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {
  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {
  }
}
