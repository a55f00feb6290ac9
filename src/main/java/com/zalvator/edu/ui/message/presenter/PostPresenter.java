/*
 * Keeps the images picked for a post or feedback screen and uploads them with the text. imagePaths
 * holds the picks, and displayPaths mirrors them plus an empty entry as an add slot while fewer
 * than nine are picked. publish and submitFeedback compress each image on a new thread, switch to
 * the UI thread to send the request, and clear the compression folder on success. attachView
 * creates both lists, so the image methods do nothing before it, and publish and submitFeedback
 * need it too. detachView only drops the view, which the worker and UI-thread steps check before
 * use.
 */
package com.zalvator.edu.ui.message.presenter;

import com.zalvator.edu.api.AcademicApi;
import com.zalvator.edu.api.DynamicApi;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.message.view.UserIdListView;
import com.zalvator.edu.utils.BitmapUtils;
import com.zalvator.edu.utils.cache.FileConstants;
import com.zalvator.edu.utils.net.HttpCallback;
import com.zalvator.edu.utils.net.ResponseObserver;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import app.session.UserInfo;

public class PostPresenter implements BaseContract.Presenter<UserIdListView> {
    private UserIdListView view;
    /**
     * Null until attachView, and the null guards in the image methods rely on that.
     */
    private List<String> imagePaths;
    /**
     * Holds imagePaths plus a trailing "" slot while there are fewer than nine. Three picks give
     * four entries and nine picks give nine.
     */
    private List<String> displayPaths;

    /**
     * 追加图片
     *
     * @param paths 新选择的图片
     */
    public void appendImages(List<String> paths) {
        // Adds to the current picks. The count of nine only decides whether the add slot is
        // appended.
        if (imagePaths == null) return;
        imagePaths.addAll(paths);
        displayPaths.clear();
        displayPaths.addAll(imagePaths);
        if (imagePaths.size() < 9) displayPaths.add("");
        view.showImagePaths(displayPaths);
    }

    /**
     * 设置图片
     *
     * @param paths 新选择的图片
     */
    public void setImagePaths(List<String> paths) {
        // Replaces the picks, then rebuilds the display list the same way appendImages does.
        if (imagePaths == null) return;
        imagePaths.clear();
        imagePaths.addAll(paths);
        displayPaths.clear();
        displayPaths.addAll(imagePaths);
        if (imagePaths.size() < 9) displayPaths.add("");
        view.showImagePaths(displayPaths);
    }

    /**
     * 获取原始图片
     */
    public List<String> getImagePaths() {
        // Returns the live list that the uploads iterate, not a copy.
        return imagePaths;
    }

    /**
     * 获取展示图片
     */
    public List<String> getDisplayPaths() {
        return displayPaths;
    }

    @Override
    public void attachView(UserIdListView view) {
        this.view = view;
        imagePaths = new ArrayList<>();
        displayPaths = new ArrayList<>();
        // Starts with just the add slot, so a screen with no picks shows one add entry.
        displayPaths.add("");
    }

    @Override
    public void detachView() {
        if (this.view != null) this.view = null;
    }

    public void publish(String time, String content) {
        // Filled on the worker thread and read only after the hand-off to the UI thread.
        List<String> compressedImageList = new ArrayList<>();
        view.setRefreshing(true);
        // Compression runs off the UI thread. A FileNotFoundException stops the loop, sends
        // nothing and reports through showReadFailure.
        new Thread(() -> {
            try {
                for (String s : imagePaths) {
                    File compressedFile;
                    String name = new File(s).getName();
                    // If a file with the same name already exists in COMPRESS_DIR, the original
                    // path s is sent. Otherwise the path returned by compressAndSave is sent.
                    if ((compressedFile = new File(FileConstants.COMPRESS_DIR, name)).exists()) {
                        compressedImageList.add(s);
                    } else {
                        compressedImageList.add(BitmapUtils.compressAndSave(s, compressedFile.getName()));
                    }
                }
                // The view is read once into a local so a detachView in between cannot null it
                // before the call. The UI-thread lambda checks the field again.
                UserIdListView v = view;
                if (v == null) return;
                v.getHostActivity().runOnUiThread(() -> {
                    if (view == null) return;
                    view.setRefreshing(false);
                    DynamicApi.getInstance().publishTrend(time, content, UserInfo.getInstance().getAccount(), compressedImageList,
                            new ResponseObserver<>(new HttpCallback<String>() {
                                @Override
                                public void onSuccess(String s) {
                                    view.showToast("发布成功");
                                    view.onPosted();
                                    // The folder is cleared only on success, so after a failure
                                    // the compressed copies remain, and the exists() check finds
                                    // them on the next attempt.
                                    clearCompressDir();
                                }

                                @Override
                                public void onFailure(String msg) {
                                    view.showToast(msg);
                                }
                            }, view.getHostActivity()));
                });
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                showReadFailure();
            }
        }).start();

    }

    /**
     * Uses the same compress-then-send flow as publish, but sends to AcademicApi with the phone
     * number and user id, and shows a fixed failure text instead of the server message.
     */
    public void submitFeedback(String content, String phoneNumber) {
        List<String> compressedImageList = new ArrayList<>();
        view.setRefreshing(true);
        new Thread(() -> {
            try {
                for (String s : imagePaths) {
                    File compressedFile;
                    String name = new File(s).getName();
                    // Same rule as in publish: an existing compressed name sends the original
                    // path, otherwise the new compressed path is sent.
                    if ((compressedFile = new File(FileConstants.COMPRESS_DIR, name)).exists()) {
                        compressedImageList.add(s);
                    } else {
                        compressedImageList.add(BitmapUtils.compressAndSave(s, compressedFile.getName()));
                    }
                }
                UserIdListView v = view;
                if (v == null) return;
                v.getHostActivity().runOnUiThread(() -> {
                    if (view == null) return;
                    view.setRefreshing(false);
                    AcademicApi.getInstance().submitFeedback(content, phoneNumber, UserInfo.getInstance().getUserId(), compressedImageList,
                            new ResponseObserver<>(new HttpCallback<String>() {
                                @Override
                                public void onSuccess(String s) {
                                    view.showToast("反馈成功");
                                    view.onPosted();
                                    clearCompressDir();
                                }

                                @Override
                                public void onFailure(String msg) {
                                    view.showToast("反馈失败");
                                }
                            }, view.getHostActivity()));
                });
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                showReadFailure();
            }
        }).start();
    }

    /**
     * Deletes the compressed copies and their folder once they are uploaded; the folder must be
     * emptied first, as a non-empty folder is not deleted.
     */
    private void clearCompressDir() {
        File dir = new File(FileConstants.COMPRESS_DIR);
        // listFiles returns null when the folder is missing or unreadable, so the loop is skipped
        // and the exists check decides the rest.
        File[] files = dir.listFiles();
        if (files != null) for (File f : files) f.delete();
        if (dir.exists()) dir.delete();
    }

    /**
     * A picked image that can't be read ends the wait and says so, unless the screen has closed.
     */
    private void showReadFailure() {
        UserIdListView v = view;
        // The view is read into a local first, and the UI-thread step checks the field again
        // before stopping the spinner and showing the text.
        if (v != null) v.getHostActivity().runOnUiThread(() -> {
            if (view == null) return;
            view.setRefreshing(false);
            view.showToast("图片读取失败");
        });
    }

}
