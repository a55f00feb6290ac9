package com.zalvator.edu.ui.mine.view;


import com.zalvator.edu.base.BaseContract;

/**
 * 考试列表 / 成绩界面（ExamListPresenter）
 */
public interface ClassView extends BaseContract.View {

    /**
     * 考试列表已加载，界面从 presenter 读取
     */
    void onDataLoaded();
}
