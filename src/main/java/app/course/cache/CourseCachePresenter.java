/*
 * Drives the course cache screen. loadCache reads the current user's finished downloads for one
 * course from CourseProjectCache and resets records whose files are gone. The result is kept in
 * fileList for the view's list. The view then toggles single rows or all rows, and selectedItems
 * and each DownloadInfo's checked flag are kept in step. deleteSelected removes the chosen files
 * on a worker thread. attachView must run first because it creates both lists, and loadCache must
 * run before deleteSelected, which uses the downloader that loadCache sets.
 */
package app.course.cache;

import app.cache.CourseProjectCache;
import app.course.cache.view.CourseCacheView;
import app.session.UserInfo;

import com.zalvator.edu.base.BasePresenter;
import com.zalvator.edu.utils.net.download.DownloadInfo;
import com.zalvator.edu.utils.net.download.DownloadState;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 课程缓存
 */
public class CourseCachePresenter implements BasePresenter<CourseCacheView> {
    private String courseId;
    private CourseCacheView view;
    /**
     * Items the user has ticked, kept apart from fileList; its size is compared with fileList's
     * size to drive the select-all box.
     */
    private List<DownloadInfo> selectedItems;
    private List<DownloadInfo> fileList;
    private CourseProjectCache downloader;

    @Override
    public void attachView(CourseCacheView view) {
        this.view = view;
        selectedItems = new ArrayList<>();
        fileList = new ArrayList<>();
    }

    public void loadCache(String courseId) {
        this.courseId = courseId;
        downloader = CourseProjectCache.getInstance();
        // First query. The loop below may change stored state, so the list is fetched again
        // afterwards.
        fileList = downloader.findFinishedByUserAndCourse(UserInfo.getInstance().getUserId(), courseId);
        for (DownloadInfo fileDownInfo : fileList) {
            File file = new File(fileDownInfo.getFilePath());
            if (!file.exists()) {
                /**数据库中有记录但文件已不存在时，重置下载状态*/
                fileDownInfo.setState(DownloadState.START);
                fileDownInfo.setProgress(0L);
                downloader.update(fileDownInfo);
            }
        }
        // Re-read after any resets, then reversed from the order the store returned.
        fileList = downloader.findFinishedByUserAndCourse(UserInfo.getInstance().getUserId(), courseId);
        Collections.reverse(fileList);
    }

    public List<DownloadInfo> getFileList() {
        view.showEmpty((fileList.size() <= 0));
        return fileList;
    }

    public void toggleSelect(int position, DownloadInfo videoCache) {
        if (selectedItems.contains(videoCache)) {
            selectedItems.remove(videoCache);
            fileList.get(position).setChecked(false);
        } else {
            selectedItems.add(videoCache);
            fileList.get(position).setChecked(true);
        }

        // Example: with 3 files and 2 selected, ticking the third makes both sizes 3 and checks
        // select-all; unticking any one then clears it again.
        if (selectedItems.size() == fileList.size()) {
            view.setAllChecked(true);
        } else {
            view.setAllChecked(false);
        }
        view.showSelectedCount(selectedItems.size());
    }

    public void selectAll(boolean checkAllItem) {
        selectedItems.clear();
        if (checkAllItem) {
            selectedItems.addAll(fileList);
        }
        updateCheckState(selectedItems);
        view.showSelectedCount(selectedItems.size());
    }

    private void updateCheckState(List<DownloadInfo> selectData) {
        boolean check = false;
        // The flag is true only when the selection is non-empty, so selectAll(true) on an empty
        // fileList leaves everything unchecked.
        if (selectData.size() != 0) {
            check = true;
        }
        for (DownloadInfo videoCache : fileList) {
            videoCache.setChecked(check);
        }
    }

    public List<DownloadInfo> getSelectedItems() {
        return selectedItems;
    }

    public void deleteSelected() {
        // Snapshot the selection so the worker thread is unaffected by the clear below. fileList
        // and selectedItems are trimmed at once on the calling thread, before the files are
        // actually deleted.
        final List<DownloadInfo> toDelete = new ArrayList<>(selectedItems);
        final CourseCacheView cacheView = view;
        new Thread(() -> {
            for (DownloadInfo info : toDelete) {
                info.setState(DownloadState.START);
                downloader.update(info);
                File file = new File(info.getFilePath());
                file.delete();
            }
            // Posted back to the UI thread. It reads the field view, so nothing is shown after
            // detachView, and the count reflects the selection that was already cleared.
            cacheView.getActivity().runOnUiThread(() -> {
                if (view != null) {
                    view.showSelectedCount(selectedItems.size());
                }
            });
        }).start();
        fileList.removeAll(toDelete);
        selectedItems.clear();
    }

    @Override
    public void detachView() {
        if (view != null) {
            view = null;
        }
    }
}
