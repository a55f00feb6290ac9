/*
 * Downloads one project resource at a time and relays its progress to a CacheTaskListener.
 * attachView must run first because it obtains the DownloadManager, and resolveFileExists must run
 * before startSingleDownload because it computes the filePath that the new DownloadInfo is saved
 * to. The presenter registers itself as the task's progress callback. On success it records the
 * task in CourseProjectCache and clears currentTask.
 */
package app.course.cache;

import app.cache.CourseProjectCache;
import app.course.cache.view.CacheTaskListener;
import app.session.UserInfo;

import com.zalvator.edu.base.BasePresenter;
import com.zalvator.edu.ui.course.bean.ProjectResource;
import com.zalvator.edu.utils.bitmap.BitmapSaver;
import com.zalvator.edu.utils.bitmap.CachePathUtils;
import com.zalvator.edu.utils.net.download.DownloadInfo;
import com.zalvator.edu.utils.net.downloader.DownloadManager;
import com.zalvator.edu.utils.net.progress.ProgressCallback;

public class SingleDownloadPresenter extends ProgressCallback<DownloadInfo> implements BasePresenter<CacheTaskListener> {

    private String courseId;
    /**
     * The single task in flight; null before any start and after a successful download.
     */
    private DownloadInfo currentTask;
    private CacheTaskListener view;
    private DownloadManager downloadManager;

    private String filePath;

    public SingleDownloadPresenter(String courseId){
        this.courseId = courseId;
    }

    @Override
    public void attachView(CacheTaskListener view) {
        this.view = view;
        downloadManager = DownloadManager.getInstance();

    }

    @Override
    public void detachView() {
        if (null != view) {
            view = null;
        }
    }


    public void startSingleDownload(ProjectResource res) {
        currentTask = new DownloadInfo();
        currentTask.setResourceId(res.getLinkId());
        currentTask.setSourceAddr(res.getSourceAddr());
        currentTask.setLinkType(res.getLinkType());
        currentTask.setSelectable(true);
        currentTask.setFilePath(filePath);
        currentTask.setCallback(this);
        downloadManager.start(currentTask);
    }

    /**
     * 取消正在缓存的任务
     */
    public void cancelTask() {
        if(currentTask==null) return;
        // Cancels through the manager, then deletes whatever file sits at the task's path and ends
        // the view's task state.
        downloadManager.cancel(currentTask,false);
        BitmapSaver.deleteFile(currentTask.getFilePath());
        view.onFinish();
    }

    /**
     * 文件是否存在
     */
    public boolean resolveFileExists(String prjectName, ProjectResource res) {
        // For project Intro and link title Lesson1, the name is Intro-Lesson1 followed by the
        // suffix BitmapSaver.getSuffix takes from the source address; the folder is built from the
        // user, course and link ids.
        String fileName = prjectName + "-" + res.getLinkTitle() + BitmapSaver.getSuffix(res.getSourceAddr());
        this.filePath = CachePathUtils.getProjectFilePath(UserInfo.getInstance().getUserId(), courseId, res.getLinkId(),fileName);
        return BitmapSaver.isFileExists(filePath);
    }

    /**
     * 获取文件路径
     */
    public String getFilePath(){
        return filePath;
    }

    @Override
    public void onSuccess(DownloadInfo downInfo) {
        if (view != null) view.onItemChanged(downInfo);
        // Stamps the finish time before persisting, then clears the task so a later cancelTask
        // returns at once.
        currentTask.setUpdateTime(System.currentTimeMillis());
        CourseProjectCache.getInstance().update(currentTask);
        currentTask =null;
    }

    @Override
    public void onRequest() {
        // Before any chunk arrives, the view gets the task's own read length and size.
        if (view != null) view.onProgress(currentTask.getReadLength(),currentTask.getSize());
    }

    @Override
    public void onProgress(long readLength, long countLength) {
        if (view != null) view.onProgress(readLength,countLength);
    }

    @Override
    public void onError(Throwable e) {
        if (view == null) return;
        // A message containing 404 gets the resource-not-found text; any other message, or none,
        // gets the generic download-failed text, and both end with onFinish.
        if (e.getMessage() != null && e.getMessage().contains("404")) {
            view.onError("下载失败,找不到资源");
        } else {
            view.onError("下载失败");
        }
        view.onFinish();
    }

    @Override
    public void onResponse() {

    }

    @Override
    public void onFinish() {
        if (view != null) view.onFinish();
    }
}
