/*
 * View that shows a list of GroupInfo items supplied by its presenter.
 */
package com.zalvator.edu.ui.message.view;

import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.main.data.GroupInfo;

import java.util.List;

public interface ItemListView extends BaseContract.View {
    void showItems(List<GroupInfo> groupInfos);
}
