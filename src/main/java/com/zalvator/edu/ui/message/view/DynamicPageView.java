package com.zalvator.edu.ui.message.view;

import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.message.bean.Dynamic;
import com.zhouyou.recyclerview.a.d_2;

public interface DynamicPageView extends BaseContract.View2 {

    d_2<Dynamic> onTimeout();
    /**
     * Flags follow the isGood, isRead, isJoin order used by Dynamic.
     */
    void updateButtons(boolean isGood, boolean isRead, boolean isJoin);


}
