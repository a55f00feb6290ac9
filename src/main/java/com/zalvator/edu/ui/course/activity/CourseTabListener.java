package com.zalvator.edu.ui.course.activity;

import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;

/**
 * The text from tab.getText() is compared exactly against the two labels below. Any other text leaves
 * both views as they are.
 */
class CourseTabListener implements TabLayout.OnTabSelectedListener {
    final CourseInfoActivity activity;

    CourseTabListener(CourseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // This stays empty when getText() is null or empty, so neither branch matches and nothing is
        // toggled.
        String sTab = "";
        if (!TextUtils.isEmpty(tab.getText())) {
            sTab = tab.getText().toString();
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
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
