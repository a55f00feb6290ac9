/*
 * Switches the course fragment between its featured view and a shared course list when a tab is
 * picked. Tab 0 shows goodCourse; tabs 1 and 2 load practiceCourses or theoryCourses into
 * courseAdapter and show an empty state when that list is empty.
 */
package com.zalvator.edu.ui.course.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;

class CourseTabListener implements TabLayout.OnTabSelectedListener {
  final CourseFragment fragment;

  CourseTabListener(CourseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    final int position = tab.getPosition();
    // Positions above 2 match no branch and change nothing.
    if (position == 0) {
      fragment.goodCourse.setVisibility(View.VISIBLE);
      fragment.recycleCourse.setVisibility(View.GONE);
      fragment.setEmptyVisible(false);
    } else if (position == 1) {
      fragment.goodCourse.setVisibility(View.GONE);
      // An empty list shows the empty state and leaves recycleCourse as it was; for tab 0 it stays
      // hidden.
      if (fragment.practiceCourses.size() <= 0)
        fragment.setEmptyVisible(true);
      else {
        fragment.setEmptyVisible(false);
        fragment.recycleCourse.setVisibility(View.VISIBLE);
      }
      // The adapter is refilled even when the list is empty, so rows from the other tab are
      // cleared.
      fragment.courseAdapter.setListAll(fragment.practiceCourses);
    } else if (position == 2) {
      fragment.goodCourse.setVisibility(View.GONE);
      if (fragment.theoryCourses.size() <= 0)
        fragment.setEmptyVisible(true);
      else {
        fragment.setEmptyVisible(false);
        fragment.recycleCourse.setVisibility(View.VISIBLE);
      }
      fragment.courseAdapter.setListAll(fragment.theoryCourses);
    }
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {
  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {
  }
}
