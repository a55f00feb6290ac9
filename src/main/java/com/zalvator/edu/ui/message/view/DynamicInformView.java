package com.zalvator.edu.ui.message.view;

import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.message.bean.DynamicInform;

import java.util.List;

public interface DynamicInformView extends BaseContract.View2 {

    /**
     * Unlike the other views' onReleaseDynamic, this one returns a String.
     */
    String onReleaseDynamic(); // 发布活动操作
    void showInforms(List<DynamicInform> dynamicInforms);
    void setLoadingEnabled(boolean enabled);
}
