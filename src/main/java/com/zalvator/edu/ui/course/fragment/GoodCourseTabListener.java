package com.zalvator.edu.ui.course.fragment;

import android.support.design.widget.TabLayout;

class GoodCourseTabListener implements TabLayout.c_2 {
  final GoodCourseFragment fragment;

  GoodCourseTabListener(GoodCourseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void c(TabLayout.f_2 tab) {
    final int position = tab.c();
    // Index 0 (all) sets the filter to null. Other indexes are kept as they are for the next
    // course load.
    if (position == 0) fragment.tabPosition = null;
    else fragment.tabPosition = position;
    fragment.adapter.b();
    fragment.recycler.b();
  }

  @Override
  public void b(TabLayout.f_2 tab) {
  }

  @Override
  public void a(TabLayout.f_2 tab) {
  }
}
