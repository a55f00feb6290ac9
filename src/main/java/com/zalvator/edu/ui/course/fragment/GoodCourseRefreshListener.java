package com.zalvator.edu.ui.course.fragment;

import com.zhouyou.recyclerview.XRecyclerView;

class GoodCourseRefreshListener implements XRecyclerView.LoadingListener {
  final GoodCourseFragment fragment;

  GoodCourseRefreshListener(GoodCourseFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Reloads the banners (when none are loaded) and the course list for the currently selected category. A null
   * tabPosition means all categories.
   */
  @Override
  public void onRefresh() {
    if (fragment.getPresenter().getBanners() == null || fragment.getPresenter().getBanners().size() <= 0)
      fragment.getPresenter().loadBanners();
    fragment.getPresenter().loadGoodCourses(fragment.tabPosition);
  }

  @Override
  public void onLoadMore() {
  }
}
