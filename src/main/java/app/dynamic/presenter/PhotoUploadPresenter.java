/*
 * Keeps the list of picked photo paths for a screen, mirrors it into a display list with a
 * trailing empty slot, and uploads the photos through one of two submit flows. attachView must run
 * first, because it creates both lists and the list methods return early while photoPaths is null.
 * Each submit copies photos into FileConstants.IMAGE_PATH on a worker thread, then goes back to
 * the UI thread to send the request with the collected paths.
 */
package app.dynamic.presenter;

import app.api.DynamicApi;
import app.api.StudyRepository;
import app.chat.view.StudentGroupView;
import app.session.UserInfo;

import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.utils.FileCopier;
import com.zalvator.edu.utils.cache.FileConstants;
import com.zalvator.edu.utils.net.ResponseObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoUploadPresenter implements BaseContract.Presenter<StudentGroupView> {
    StudentGroupView view;
    /**
     * Selected photo paths in pick order. It stays null until attachView, and the guards in
     * updatePhotos and replacePhotos rely on that.
     */
    private List<String> photoPaths;
    /**
     * Always rebuilt from photoPaths, adding one empty entry below 9 photos. So 8 photos give 9
     * entries, and 9 photos give 9 entries with no slot.
     */
    private List<String> displayPaths;

    public void addPhotos(List<String> selectPhoto) {
        updatePhotos(selectPhoto, true);
    }

    public void updatePhotos(List<String> selectPhoto, boolean add) {
        // Calls made before attachView are ignored rather than failing on a null list.
        if (photoPaths == null) return;
        if (add) {
            photoPaths.addAll(selectPhoto);
            // The list is cleared and refilled instead of appended to, so the empty slot from the
            // last call never ends up in the middle of the list.
            displayPaths.clear();
            displayPaths.addAll(photoPaths);
            // An empty entry is the "add photo" slot while fewer than 9 photos are selected
            if (photoPaths.size() < 9) {
                displayPaths.add("");
            }
            view.showGroupNames(displayPaths);
        } else {
            // This branch makes the caller's list itself the new photoPaths and leaves
            // displayPaths and the view unchanged.
            photoPaths = selectPhoto;
        }
    }

    public void replacePhotos(List<String> selectPhoto) {
        if (photoPaths == null) return;
        // Unlike the add path of updatePhotos, this drops the earlier selection before adding the
        // new one.
        photoPaths.clear();
        photoPaths.addAll(selectPhoto);
        displayPaths.clear();
        displayPaths.addAll(photoPaths);
        if (photoPaths.size() < 9) {
            displayPaths.add("");
        }
        view.showGroupNames(displayPaths);
    }

    public List<String> getPhotos() {
        // Returns the live list rather than a copy, so changes the caller makes show up here.
        return photoPaths;
    }

    public List<String> getDisplayPaths() {
        return displayPaths;
    }

    @Override
    public void attachView(StudentGroupView view) {
        this.view = view;
        photoPaths = new ArrayList<>();
        displayPaths = new ArrayList<>();
        // Starts with only the empty slot, since nothing is picked yet.
        displayPaths.add("");
    }

    @Override
    public void detachView() {
        if (view != null) {
            view = null;
        }
    }

    public void submitFeedback(String contents, String isReceipt) {
        List<String> uploadPath = new ArrayList<>();

        // setEditable(true) here and setEditable(false) on the UI thread bracket the background
        // copy.
        view.setEditable(true);
        new Thread(() -> {
            for (String path : photoPaths) {
                File file = new File(path);
                String fileName = file.getName();
                // Each photo is looked up by file name in FileConstants.IMAGE_PATH. An existing copy
                // there is reused, and otherwise the photo is copied in.
                file = new File(FileConstants.IMAGE_PATH, fileName);
                if (file.exists()) {
                    uploadPath.add(file.getPath());
                } else {
                    uploadPath.add(FileCopier.copyFile(path, file.getName()));
                }
            }
            // Reads view once into a local because detachView may null the field while the worker
            // runs. With no view, no request is sent.
            StudentGroupView currentView = view;
            if (currentView == null) return;
            currentView.getActivity().runOnUiThread(() -> {
                // Checked again because detachView can run between posting this block and running
                // it.
                if (view == null) return;
                view.setEditable(false);
                DynamicApi.getInstance().publishDynamic(contents, isReceipt, UserInfo.getInstance().getUserType(),
                        uploadPath, new ResponseObserver<>(new PublishSuccessCallback(this), view.getActivity()));
            });
        }).start();

    }

    public void submitContact(String contents, String contactWay) {
        List<String> uploadPath = new ArrayList<>();

        view.setEditable(true);
        new Thread(() -> {
            for (String path : photoPaths) {
                File file = new File(path);
                String fileName = file.getName();
                file = new File(FileConstants.IMAGE_PATH, fileName);
                if (file.exists()) {
                    // When a copy already exists in IMAGE_PATH, this flow sends the original path,
                    // whereas submitFeedback sends the copy's path.
                    uploadPath.add(path);
                } else {
                    uploadPath.add(FileCopier.copyFile(path, file.getName()));
                }
            }
            StudentGroupView currentView = view;
            if (currentView == null) return;
            currentView.getActivity().runOnUiThread(() -> {
                if (view == null) return;
                view.setEditable(false);
                // Same flow as submitFeedback, but it sends the user id and contact field through
                // StudyRepository with FeedbackCallback.
                StudyRepository.getInstance().submitFeedback(contents, contactWay, UserInfo.getInstance().getUserId(),
                        uploadPath, new ResponseObserver<>(new FeedbackCallback(this), view.getActivity()));
            });
        }).start();

    }
}
