/*
 * Lists a user's finished downloads and lets the view select and delete them. loadTasks reads rows
 * from FileDownDbManager, resets rows whose file is gone and keeps the re-queried list in
 * allTasks. The selection methods keep selectedTasks, each task's selected flag, and the view's
 * count and select-all box in step. deleteSelected drops the chosen tasks at once and resets their
 * rows and files on a worker thread. attachView must run first because it creates both lists, and
 * loadTasks must run before deleteSelected, which uses the dao it assigns.
 */
package com.zalvator.edu.ui.course.presenter;

import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.dao.FileDownDbManager;
import app.session.UserInfo;
import com.zalvator.edu.ui.course.view.DownloadListView;
import com.zalvator.edu.utils.net.download.DownloadInfo;
import com.zalvator.edu.utils.net.download.DownloadState;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DownloadListPresenter implements BaseContract.Presenter<DownloadListView>{

    private DownloadListView view;
    private List<DownloadInfo> selectedTasks;
    private List<DownloadInfo> allTasks;
    private FileDownDbManager dao;
    /**
     * Set from UserInfo's getUserId in attachView and passed as the second filter to findFinished.
     */
    private String courseId;

    @Override
    public void attachView(DownloadListView view) {
        this.view = view;
        this.selectedTasks = new ArrayList<>();
        this.allTasks = new ArrayList<>();
        courseId = UserInfo.getInstance().getUserId();
    }

    // Loads finished tasks, resetting those whose file no longer exists
    public void loadTasks() {
        dao = FileDownDbManager.getInstance();

        allTasks = dao.findFinished(UserInfo.getInstance().getRootDir(), courseId);
        for(final DownloadInfo item : allTasks) {
            final File file = new File(item.getSavePath());
            if (!file.exists()) {
                item.setState(DownloadState.START);
                item.setDownloaded(0);
                dao.insertOrUpdate(item);
            }
        }
        // The query runs again after the resets so allTasks holds the rows as now stored, and is
        // then reversed to flip the query's order.
        allTasks = dao.findFinished(UserInfo.getInstance().getRootDir(), courseId);
        Collections.reverse(allTasks);
    }

    public List<DownloadInfo> getTasks() {
        // An empty list is reported to the view as empty (as the other copy of this list does).
        view.showEmpty(allTasks.size() <= 0);
        return allTasks;
    }

    /**
     * Index i must point at the same task in allTasks, because membership is tested on task but
     * the flag is set through i. Select-all turns on only when the counts match: 3 of 3 selected
     * checks it, 2 of 3 clears it.
     */
    public void toggleSelection(int i, DownloadInfo task) {
        if(selectedTasks.contains(task)) {
            selectedTasks.remove(task);
            allTasks.get(i).setSelected(false);
        }else {
            selectedTasks.add(task);
            allTasks.get(i).setSelected(true);
        }
        if (selectedTasks.size() == allTasks.size()) {
            view.updateSelectAll(true);
        }else {
            view.updateSelectAll(false);
        }
        view.updateSelectedCount(selectedTasks.size());
    }

    public void selectAll(boolean isChecked) {
        selectedTasks.clear();
        if (isChecked) {
            selectedTasks.addAll(allTasks);
        }
        updateSelectionState(selectedTasks);
        view.updateSelectedCount(selectedTasks.size());
    }
    /**
     * Because selectAll leaves the selection either full or empty, a non-empty list means every
     * task is flagged and an empty one means none is.
     */
    private void updateSelectionState(List<DownloadInfo> tasks) {
        boolean isChecked = tasks.size() == 0 ? false : true;
        for(DownloadInfo item : allTasks) {
            item.setSelected(isChecked);
        }
    }
    public List<DownloadInfo> getSelectedTasks() {
        return selectedTasks;
    }

    public void deleteSelected() {
        // Removal from the shown list and clearing of the selection happen on the calling thread.
        allTasks.removeAll(selectedTasks);
        // The selection is copied before it is cleared, so the worker loops over its own list
        // while the UI thread may start a new selection.
        final List<DownloadInfo> toDelete = new ArrayList<>(selectedTasks);
        selectedTasks.clear();
        final DownloadListView attachedView = view;
        new Thread(()->{
            for(DownloadInfo item : toDelete) {
                item.setState(DownloadState.START);
                dao.insertOrUpdate(item);
                File file = new File(item.getSavePath());
                file.delete();
            }
            // The captured view supplies the activity even if detachView has run, but the count is
            // shown only while a view is still attached.
            attachedView.getHostActivity().runOnUiThread(()->{
                if (view != null) {
                    view.updateSelectedCount(selectedTasks.size());
                }
            });
        }).start();
    }

    @Override
    public void detachView() {
        if(view != null) {
            this.view = null;
        }
    }
}
