/*
 * Loads a course's projects and turns each project resource into a persisted DownloadInfo task
 * that a download list can show and run. loadProjects fixes courseId and fetches the projects, and
 * ProjectLoadCallback stores them. prepareDownloads then needs both: it builds tasks from the
 * project links and reconciles each one with CourseProjectCache. attachView must come before
 * startTask because it obtains the DownloadManager, and prepareDownloads must come before
 * startTask or getFinishedTasks because they use downloadDao and tasks. The presenter is the
 * progress callback of the task it starts and persists that task on success.
 */
package app.course.cache;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import app.api.CourseApi;
import app.cache.CourseProjectCache;
import app.course.cache.view.CourseCacheCallback;
import app.session.UserInfo;

import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.base.MyApplication;
import com.zalvator.edu.ui.course.bean.Project;
import com.zalvator.edu.ui.course.bean.ProjectResource;
import com.zalvator.edu.utils.cache.CachePathUtils;
import com.zalvator.edu.utils.cache.FileConstants;
import com.zalvator.edu.utils.cache.FileUtils;
import com.zalvator.edu.utils.net.ResponseObserver;
import com.zalvator.edu.utils.net.download.DownloadInfo;
import com.zalvator.edu.utils.net.download.DownloadManager;
import com.zalvator.edu.utils.net.download.DownloadState;
import com.zalvator.edu.utils.net.progress.ProgressCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VideoCachePresenter extends ProgressCallback<DownloadInfo> implements BaseContract.Presenter<CourseCacheCallback> {

    List<Project> projects;
    CourseCacheCallback view;
    private String courseId;
    private DownloadManager downloadManager;
    /**
     * Assigned only in prepareDownloads, so startTask and onSuccess rely on that call having run.
     */
    private CourseProjectCache downloadDao;
    /**
     * Rebuilt by each prepareDownloads call, with one entry per project link, in project order.
     */
    private List<DownloadInfo> tasks;
    /**
     * 当前准备下载
     */
    private DownloadInfo currentTask;

    @Override
    public void attachView(CourseCacheCallback view) {
        this.view = view;
        downloadManager = DownloadManager.getInstance();
    }

    @Override
    public void detachView() {
        if (null != view) {
            view = null;
        }
    }

    public List<Project> getProjects() {
        return projects;
    }

    public void loadProjects(String courseId) {
        this.courseId = courseId;
        CourseApi.getInstance().getProjects(courseId, new ResponseObserver<>(new ProjectLoadCallback(this)));
    }

    public boolean isFileExists(String prjFilePath) {
        return CachePathUtils.isFileExists(prjFilePath);
    }

    public void startTask(String prjFilePath) {
        // The task is looked up by its saved file path, so the path must match one that
        // prepareDownloads persisted.
        currentTask =  downloadDao.findBySavePath(prjFilePath);
        currentTask.setCallback(this);
        downloadManager.start(currentTask);
    }

    @Override
    public void onSuccess(DownloadInfo downInfo) {
        if (view != null) {
            view.onItemUpdated(downInfo);
        }
        // The view is told first; then the update time is set, the record is saved, and
        // currentTask is cleared so stopCurrentTask does nothing afterwards.
        downInfo.setUpdateTime(System.currentTimeMillis());
        downloadDao.update(downInfo);
        currentTask = null;
    }

    @Override
    public void onRequest() {
    }

    @Override
    public void onProgress(long readLength, long countLength) {

    }

    /**
     * 停止当前任务
     */
    public void stopCurrentTask() {
        if (currentTask == null) return;
        downloadManager.pause(currentTask);
    }

    @Override
    public void onError(Throwable e) {
        if (view != null) {
            // Uses the same 404 mapping as the single downloader, but here the view gets no finish
            // call.
            if (e.getMessage() != null && e.getMessage().contains("404")) {
                view.onError("下载失败,找不到资源");
            } else {
                view.onError("下载失败");
            }
        }
    }

    @Override
    public void onResponse() {

    }

    /**
     * 准备下载的数据
     */
    public void prepareDownloads() {
        tasks = new ArrayList<>();
        try {
            downloadDao = CourseProjectCache.getInstance();
            for (Project project : projects) {
                for (ProjectResource resource : project.getProjectLink()) {

                    DownloadInfo downInfo = null;
                    // Link type 1 is kept under the course's video path, named by link id, via
                    // buildFilePath; any other type goes in a per-link folder, named
                    // project-title, via buildProjectFilePath.
                    if (resource.getLinkType() == 1) {
                        downInfo = downloadDao.findBySavePath(buildFilePath(resource));
                    } else {
                        downInfo = downloadDao.findBySavePath(buildProjectFilePath(project.getProjectName(), resource));
                    }
                    if (downInfo != null) {
                        // A stored task whose file is gone is reset to START with nothing read, so
                        // it downloads again from the beginning.
                        File targetFile = new File(downInfo.getFilePath());
                        if (!targetFile.exists()) {
                            downInfo.setState(DownloadState.START);
                            downInfo.setReadLength(0L);
                            downloadDao.update(downInfo);
                        }
                        // A changed source address also resets the task; for example, a task 40%
                        // read from the old address starts again at 0 from the new one.
                        if (!downInfo.getSourceAddr().equals(resource.getSourceAddr())) {
                            downInfo.setSourceAddr(resource.getSourceAddr());
                            downInfo.setState(DownloadState.START);
                            downInfo.setReadLength(0L);
                            downloadDao.update(downInfo);
                        }
                        // While the flag is set, tasks left in DOWN or WAIT are switched to PAUSE.
                        // The flag is cleared after the loop, so this happens in only one
                        // prepareDownloads call until something sets it again.
                        if (MyApplication.enabled) {
                            if (downInfo.getState() == DownloadState.DOWN || downInfo.getState() == DownloadState.WAIT) {
                                downInfo.setState(DownloadState.PAUSE);
                                downloadDao.update(downInfo);
                            }
                        }
                    } else {
                        downInfo = new DownloadInfo();
                        downInfo.setId((Long) null);
                        downInfo.setCourseId(courseId);
                        downInfo.setUserId(UserInfo.getInstance().getUserId());
                        downInfo.setName(resource.getLinkTitle());
                        downInfo.setLinkType(resource.getLinkType());
                        if (resource.getLinkType() == 1) {
                            downInfo.setFilePath(buildFilePath(resource));
                            // Only link type 1 gets a file dir, which is where generateThumbnails
                            // saves the thumbnail and where both adapters look for it.
                            downInfo.setFileDir(FileUtils.getVideoImgPath(UserInfo.getInstance().getUserId(), courseId));
                        } else {
                            downInfo.setFilePath(buildProjectFilePath(project.getProjectName(), resource));
                        }
                        downInfo.setLinkId(resource.getLinkId());
                        downInfo.setSourceAddr(resource.getSourceAddr());
                        downInfo.setSelectable(true);
                        downInfo.setResourceId(resource.getLinkId());
                        downloadDao.save(downInfo);
                    }
                    tasks.add(downInfo);
                }
            }
            MyApplication.enabled = false;
            if (view != null) {
                view.onComplete();
            }

            // Thumbnails and file sizes are filled in on two background threads. Both iterate tasks
            // and start only once the list is complete.
            new Thread(this::generateThumbnails).start();
            new Thread(this::updateFileLengths).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取链接类型为1的任务
     *
     * @return datas
     */
    public List<DownloadInfo> getFinishedTasks() {
        List<DownloadInfo> finishedTasks = new ArrayList<>();
        // Filters on link type 1 only, whatever the download state, and returns a new list that is
        // empty when no such task exists.
        for (DownloadInfo info : tasks) {
            if (info.getLinkType() == 1) {
                finishedTasks.add(info);
            }
        }
        return finishedTasks;
    }

    /**
     * 更新文件大小
     */
    private void updateFileLengths() {
        try {
            for (DownloadInfo downInfo : tasks) {
                // Only link type 1 tasks with no known size are queried, so sizes already stored
                // are not fetched again.
                if (downInfo.getLinkType() == 1 && downInfo.getSize() <= 0) {
                    long size = FileUtils.getRemoteFileSize(downInfo.getSourceAddr());
                    downInfo.setSize(size);
                    downloadDao.update(downInfo);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成视频缩略图
     */
    private void generateThumbnails() {
        for (DownloadInfo downInfo : tasks) {
            if (downInfo.getLinkType() == 1) {
                // Tasks with no source address are skipped, as are tasks whose thumbnail already
                // exists, so a rerun creates only the missing ones.
                if (TextUtils.isEmpty(downInfo.getSourceAddr())) continue;
                String filePath = downInfo.getFileDir();
                String fileName = downInfo.getFileName();
                if (isFileExists(filePath + fileName)) continue;
                try {
                    Bitmap bitmap = FileUtils.createVideoThumbnail(downInfo.getSourceAddr());
                    FileUtils.saveBitmap(bitmap, filePath, fileName);
                    // Generation stops once the view is detached, after the current thumbnail has
                    // been saved.
                    if (view == null) return;
                } catch (Exception ex) {
                    Log.e("error","视频缩略图获取失败");
                }
            }
        }
    }

    /**
     * 获取课程资源地址，本地已存在时返回本地路径
     */
    public String getDownloadPath(ProjectResource resData) {
        // Only the buildFilePath location is checked: a finished download of link 7 plays from its
        // local file, and otherwise the remote address is returned.
        String downFilePath = buildFilePath(resData);
        if (isFileExists(downFilePath)) return downFilePath;
        return resData.getSourceAddr();
    }

    /**
     * 将下载链接中的文件名提取出来拼装文件保存路径
     */
    private String buildFilePath(ProjectResource res) {
        // Link id 7 gives a name of 7 followed by whatever extension FileConstants.getExtension
        // yields for the address.
        String fileName = res.getLinkId() + FileConstants.getExtension(res.getSourceAddr());
        return FileUtils.getVideoPath(UserInfo.getInstance().getUserId(), courseId, fileName);
    }
    /**
     * 将下载链接中的文件名提取出来拼装文件保存路径
     */
    public String buildProjectFilePath(String projectName, ProjectResource res) {
        String fileName = projectName + "-" + res.getLinkTitle() + FileConstants.getExtension(res.getSourceAddr());
        return CachePathUtils.getFilePath(UserInfo.getInstance().getUserId(), courseId, res.getLinkId(), fileName);
    }

}
