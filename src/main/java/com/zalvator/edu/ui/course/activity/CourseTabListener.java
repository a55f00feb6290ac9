package com.zalvator.edu.ui.course.activity;

import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;

/**
 * The text from tab.d() is compared exactly against the two labels below. Any other text leaves
 * both views as they are.
 */
class CourseTabListener implements TabLayout.c_2 {
    final CourseInfoActivity activity;

    CourseTabListener(CourseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(TabLayout.f_2 tab) {
        // This stays empty when d() is null or empty, so neither branch matches and nothing is
        // toggled.
        String sTab = "";
        if (!TextUtils.isEmpty(tab.d())) {
            sTab = tab.d().toString();
        }

        if (sTab.equals("课程目录")) {
            activity.recycleProject.setVisibility(View.VISIBLE);
            activity.layoutCourseIntroduce.setVisibility(View.GONE);
        } else if (sTab.equals("课程简介")) {
            activity.recycleProject.setVisibility(View.GONE);
            activity.layoutCourseIntroduce.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void b(TabLayout.f_2 tab) {

    }

    @Override
    public void a(TabLayout.f_2 tab) {

    }
}
