package com.zalvator.edu.ui.main.view;

import com.zalvator.edu.base.BaseContract;

/**
 * 主界面的 View：MainPresenter 只用到 BaseContract.View 的成员（getHostActivity）。
 */
public interface MainView extends BaseContract.View {
}
