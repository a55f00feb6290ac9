package com.zalvator.edu.ui.course.view;

import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.utils.net.download.DownloadInfo;

public interface DownloadTaskView extends BaseContract.View {

    /**
     * Called from progress callbacks and again when a download finishes.
     */
    void showProgress(long downloaded, long total);

    void onTaskUpdated(DownloadInfo downloadInfo);

    /**
     * Called after a cancel or a failure: the download button comes back.
     */
    void onDownloadStopped();
}
