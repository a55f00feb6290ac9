package com.zalvator.edu.ui.message.view;

import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.message.bean.DynamicInform;

import java.util.List;

public interface DynamicInformView extends BaseContract.View {

    /**
     * The notice type the screen was started with; the presenter sends it with each page request.
     */
    String getInformType();
    void showInforms(List<DynamicInform> dynamicInforms);
    void setLoadingEnabled(boolean enabled);
}
