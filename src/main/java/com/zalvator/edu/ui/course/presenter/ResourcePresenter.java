package com.zalvator.edu.ui.course.presenter;

import android.text.TextUtils;
import android.util.Log;


import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.base.MyApplication;
import com.zalvator.edu.dao.FileDownDbManager;
import app.session.UserInfo;
import com.zalvator.edu.ui.course.bean.ProjectResource;
import com.zalvator.edu.ui.course.view.ResourceView;
import com.zalvator.edu.utils.cache.FileConstants;
import com.zalvator.edu.utils.cache.FileUtils;
import com.zalvator.edu.utils.net.download.DownloadInfo;
import com.zalvator.edu.utils.net.download.DownloadState;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps a course's resources to download rows keyed by their local save path and opens each
 * resource from disk or from its remote address. loadTasks finds or creates a row for every
 * resource, matches stored rows to the file system and the current source address, shows the list,
 * then starts two threads that fill in thumbnails and remote file sizes. courseId is shared state:
 * buildFilePath reads it, so openResource and loadTasks set it before building any path.
 */
public class ResourcePresenter implements BaseContract.Presenter<ResourceView>{

    private ResourceView view;
    private List<DownloadInfo> tasks;
    private String courseId;
    private String filePath;
    private FileDownDbManager dao;

    @Override
    public void attachView(ResourceView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        if(view != null) {
            this.view = null;
        }
    }

    // Opens the cached copy if present, otherwise the remote address
    public void openResource(ProjectResource resource) {
        // buildFilePath reads this field, so it is set before the path is built.
        courseId = UserInfo.getInstance().getCourse().getCourseId();
        filePath = buildFilePath(resource);
        if(isFileCached(filePath)) {
            view.openFile(filePath);
        }else {
            view.openFile(resource.getSourceAddr());
        }
    }

    /**
     * When isPlayCache is true the remote address is opened with no cache check; otherwise
     * openResource picks the local file when it exists.
     */
    public void openResourceCached(ProjectResource item, boolean isPlayCache) {
        if(isPlayCache) {
            view.openFile(item.getSourceAddr());
        }else {
            openResource(item);
        }
    }

    public boolean isFileCached(String path) {
        return FileUtils.isFileExists(path);
    }

    public void loadTasks(List<ProjectResource> resources) {
        tasks = new ArrayList<>();
        try {
            dao = FileDownDbManager.getInstance();
            courseId = UserInfo.getInstance().getCourse().getCourseId();
            for(ProjectResource r : resources) {
                // Rows are looked up by the path this resource would be saved to, so the same
                // resource always maps to the same row within a course.
                DownloadInfo task = dao.findBySavePath(buildFilePath(r));
                if(task != null) {
                    // Reset the task when its file is gone or its source has changed
                    File file = new File(task.getSavePath());
                    if (!file.exists()) {
                        task.setState(DownloadState.START);
                        task.setDownloaded(0);
                        dao.insertOrUpdate(task);
                    }
                    // Checked apart from the missing-file case, so a row can be reset twice in one
                    // pass; a changed address also replaces the stored one, so the next download
                    // uses the new source.
                    if (!task.getSourceAddr().equals(r.getSourceAddr())) {
                        task.setSourceAddr(r.getSourceAddr());
                        task.setState(DownloadState.START);
                        task.setDownloaded(0);
                        dao.insertOrUpdate(task);
                    }
                    // Downloads left running or waiting are shown as paused
                    if(MyApplication.enabled){
                        if(task.getState() == DownloadState.DOWN || task.getState() == DownloadState.WAIT) {
                            task.setState(DownloadState.PAUSE);
                            dao.insertOrUpdate(task);
                        }
                    }
                    tasks.add(task);
                }else {
                    task = new DownloadInfo();
                    // Both savePath and filePath get the same built path, which is what
                    // findBySavePath matches on the next load.
                    task.setId(null);
                    task.setCourseId(courseId);
                    task.setSavePath(buildFilePath(r));
                    task.setTitle(r.getLinkTitle());
                    task.setLinkType(r.getLinkType());
                    task.setCourseDir(FileUtils.getVideoImgPath(UserInfo.getInstance().getRootDir(), courseId));
                    task.setResourceId(r.getLinkId());
                    task.setFilePath(buildFilePath(r));
                    task.setSourceAddr(r.getSourceAddr());
                    task.setDisplayable(true);
                    task.setLinkId(r.getLinkId());
                    dao.insert(task);
                    tasks.add(task);
                }
            }
            // Any exception in the loop skips this line, the view update and both worker threads.
            MyApplication.enabled = false;
            view.showTasks(tasks);
            // Both workers start only once loading succeeded, and both walk the same tasks list
            // off the calling thread.
            new Thread(()->{
                generateThumbnails();
            }).start();
            new Thread(()->{
                fetchFileLengths();
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The path is built from the root directory, the current courseId and the link id plus
     * extension, so link "42" is always stored under the same name for that course.
     */
    private String buildFilePath(ProjectResource r) {
        String fileSuffix = r.getLinkId() + FileConstants.getExtension(r.getSourceAddr());
        return FileUtils.getVideoPath(UserInfo.getInstance().getRootDir(), courseId, fileSuffix);
    }

    private void fetchFileLengths() {
        try {
            for(DownloadInfo task : tasks) {
                // Only rows with no known size are queried, so each remote size is fetched once
                // and then kept in the database.
                if(task.getTotal() <= 0) {
                    long len = FileUtils.getRemoteFileSize(task.getSourceAddr());
                    task.setTotal(len);
                    dao.insertOrUpdate(task);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a cover image from each task's remote address when none exists at thumbBase plus
     * thumbExt. After each saved image the view is refreshed on the UI thread. A failure on one
     * item is logged and the loop moves on, but a detached view stops the whole run.
     */
    private void generateThumbnails() {
        String coverAddr, coverPath;
        for(DownloadInfo item : tasks) {
            if (!TextUtils.isEmpty(item.getSourceAddr())) {
                coverAddr = item.getThumbBase();
                String coverExt = item.getThumbExt();
                coverPath = coverAddr + coverExt;
                if (!isFileCached(coverPath)) {
                    try {
                        FileUtils.saveBitmap(FileUtils.createVideoThumbnail(item.getSourceAddr()), coverAddr, coverExt);
                        ResourceView v = view;
                        if(v == null) return;
                        v.getHostActivity().runOnUiThread(()->v.refreshTasks());
                    } catch (Exception e) {
                        Log.e("error", "视频缩略图获取失败");
                    }
                }
            }
        }
    }
}
