/*
 * Callback for the class list screen, which receives the loaded classes as a list.
 */
package com.zalvator.edu.ui.mine.view;

import com.zalvator.edu.ui.mine.bean.StuClass;

import java.util.List;

import com.zalvator.edu.base.BaseContract;

/**
 * 班级列表界面（StuClassPresenter）
 */
public interface StuClassView extends BaseContract.View {

    void showClassList(List<StuClass> data);
}
