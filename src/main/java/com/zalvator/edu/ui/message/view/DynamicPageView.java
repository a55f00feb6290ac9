/*
 * View for a page of posts: hands out its Dynamic adapter and updates the like, read and join
 * buttons from three flags.
 */
package com.zalvator.edu.ui.message.view;

import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.message.bean.Dynamic;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;

public interface DynamicPageView extends BaseContract.View {

    HelperRecyclerViewAdapter<Dynamic> getAdapter();
    void updateButtons(boolean isGood, boolean isRead, boolean isJoin);


}
