package com.zalvator.edu.ui.mine.view;


import com.zalvator.edu.base.BaseContract;

/**
 * 设置小组界面（StudentGroupPresenter）
 */
public interface AttendanceView extends BaseContract.View {

    /**
     * 学生已加载
     */
    void onStudentsLoaded();

    /**
     * 小组有变化
     */
    void onGroupsChanged();
}
