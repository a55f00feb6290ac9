package com.zalvator.edu.ui.message.view;

import com.zalvator.edu.base.BaseContract;

import java.util.List;

/**
 * 展示接口，定义一组方法，控制器（Presenter）将通过这些方法和外界通讯
 */

public interface UserIdListView extends BaseContract.View {

    void setRefreshing(boolean refreshing); // 设置是否加载动画
    void onPosted(); // 发布活动操作
    /**
     * The chosen images' paths, followed by one empty entry (the add tile) while there are fewer
     * than 9.
     */
    void showImagePaths(List<String> paths);

}
