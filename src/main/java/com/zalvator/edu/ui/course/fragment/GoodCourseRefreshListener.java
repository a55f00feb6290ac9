package com.zalvator.edu.ui.course.fragment;

import com.zhouyou.recyclerview.XRecyclerView;

class GoodCourseRefreshListener implements XRecyclerView.b_2 {
  final GoodCourseFragment fragment;

  GoodCourseRefreshListener(GoodCourseFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Reloads the banners and the course list for the currently selected category. A null
   * tabPosition means all categories.
   */
  @Override
  public void onRefresh() {
    if (fragment.presenter.getBannerUrls() == null || fragment.presenter.getBannerUrls().size() <= 0)
      fragment.presenter.loadBanners();
    fragment.presenter.loadBanners();
    fragment.presenter.loadGoodCourses(fragment.tabPosition);
  }

  @Override
  public void e() {
  }
}
