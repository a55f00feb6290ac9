package com.zalvator.edu.ui.mine.view;


import com.zalvator.edu.base.BaseContract;

/**
 * 考核、试卷界面（ExamPresenter）
 */
public interface ExamView extends BaseContract.View {

    /**
     * 数据已加载，界面从 presenter 读取
     */
    void onDataLoaded();
}
