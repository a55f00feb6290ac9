package com.zalvator.edu.ui.course.view;

import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.utils.net.download.DownloadInfo;

import java.util.List;

/**
 * Lets ResourcePresenter show the task list, open a local path or remote address, and redraw after
 * each new thumbnail.
 */
public interface ResourceView extends BaseContract.View {

    void showTasks(List<DownloadInfo> downloadInfos);

    void openFile(String file);

    void refreshTasks();
}
