package com.zalvator.edu.ui.mine.view;


import com.zalvator.edu.base.BaseContract;

/**
 * 考勤界面（AttendancePresenter）
 */
public interface ProfileView extends BaseContract.View {

    /**
     * 考勤数据已加载，界面从 presenter 读取
     */
    void onDataLoaded();
}
