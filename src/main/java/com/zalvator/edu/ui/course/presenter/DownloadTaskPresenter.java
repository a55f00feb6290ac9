package com.zalvator.edu.ui.course.presenter;

import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.dao.FileDownDbManager;
import app.session.UserInfo;
import com.zalvator.edu.ui.course.bean.ProjectResource;
import com.zalvator.edu.ui.course.view.DownloadTaskView;
import com.zalvator.edu.utils.cache.CachePathUtils;
import com.zalvator.edu.utils.cache.FileConstants;
import com.zalvator.edu.utils.net.download.DownloadInfo;
import com.zalvator.edu.utils.net.download.DownloadManager;
import com.zalvator.edu.utils.net.download.progress.DownloadCallback;

/**
 * Runs one download at a time for a single resource and relays its callbacks to the view.
 * prepareFile must run before startDownload, because it sets filePath, which is copied into the
 * new DownloadInfo. That task registers this presenter as its callback, so progress, failure and
 * cancel go to the attached view. On success, the row is stored with a finish time and currentTask
 * is cleared, so a later cancelDownload does nothing.
 */
public class DownloadTaskPresenter extends DownloadCallback<DownloadInfo> implements BaseContract.Presenter<DownloadTaskView>{

    private DownloadTaskView view;
    private DownloadManager downloadManager;
    private DownloadInfo currentTask;
    private String saveDir;
    private String filePath;

    /**
     * saveDir is the subdirectory under the user's root that prepareFile passes to CachePathUtils.
     */
    public DownloadTaskPresenter(String saveDir) {
        this.saveDir = saveDir;
    }

    @Override
    public void attachView(DownloadTaskView view) {
        this.view = view;
        this.downloadManager = DownloadManager.getInstance();
    }

    @Override
    public void detachView() {
        if(view != null) {
            this.view = null;
        }
    }

    public void startDownload(ProjectResource resource) {
        currentTask = new DownloadInfo();
        currentTask.setLinkId(resource.getLinkId());
        currentTask.setSourceAddr(resource.getSourceAddr());
        currentTask.setLinkType(resource.getLinkType());
        currentTask.setDisplayable(true);
        currentTask.setFilePath(filePath);
        currentTask.setCallback(this);
        downloadManager.start(currentTask);
    }

    public void cancelDownload() {
        if(currentTask == null) return;
        downloadManager.cancel(currentTask, false);
        // Cancelling also removes whatever has already been written to the save path.
        FileConstants.deleteFile(currentTask.getSavePath());
        view.onDownloadStopped();
    }

    // Builds the local file path for the resource and reports whether it is already cached
    public boolean prepareFile(String courseId, ProjectResource resource) {
        // The name is the course id, a dash, the link title and the extension taken from the
        // source address; course "c1" and title "Intro" give "c1-Intro" followed by that
        // extension.
        String fileSuffix = courseId + "-" + resource.getLinkTitle() + FileConstants.getExtension(resource.getSourceAddr());
        filePath = CachePathUtils.getFilePath(UserInfo.getInstance().getRootDir(), saveDir, resource.getLinkId(), fileSuffix);
        return CachePathUtils.isFileExists(filePath);
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public void onSuccess(DownloadInfo data) {
        if (view != null) view.onTaskUpdated(data);
        currentTask.setFinishTime(System.currentTimeMillis());
        FileDownDbManager.getInstance().insertOrUpdate(currentTask);
        currentTask = null;
    }

    @Override
    public void onFinish() {
        if (view == null) return;
        view.showProgress(currentTask.getDownloaded(), currentTask.getTotal());
    }

    @Override
    public void onProgress(long downloaded, long total) {
        if (view != null) view.showProgress(downloaded, total);
    }

    @Override
    public void onFailure(Throwable e) {
        if (view == null) return;
        // A message containing "404" selects the not-found toast; any other failure, or a null
        // message, gets the general one.
        if(e.getMessage() != null && e.getMessage().contains("404")) {
            view.showToast("下载失败,找不到资源");
        }else {
            view.showToast("下载失败");
        }
        view.onDownloadStopped();
    }

    @Override
    public void onError() {

    }

    @Override
    public void onCancel() {
        if (view != null) view.onDownloadStopped();
    }
}
