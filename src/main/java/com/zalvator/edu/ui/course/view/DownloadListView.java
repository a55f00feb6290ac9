package com.zalvator.edu.ui.course.view;

import com.zalvator.edu.base.BaseContract;

/**
 * Callbacks through which DownloadListPresenter shows the selected count and the select-all state.
 */
public interface DownloadListView extends BaseContract.View {

    void updateSelectedCount(int size);

    void updateSelectAll(boolean isChecked);
}
