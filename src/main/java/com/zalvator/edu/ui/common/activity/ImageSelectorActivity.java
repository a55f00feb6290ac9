/*
 * Lets the user pick images from the device's media store. start passes the limits and any earlier
 * selection as Intent extras. initViews reads them and wires the grid, folder list and buttons,
 * and loadImages then reads the media store on an IO thread so that showFolders can display the
 * result with the earlier selection restored. The ImageSelectAdapter holds the shared selection:
 * the count labels, the preview screen and confirm all read it. folderOpen guards the sliding
 * folder panel so that open, hide, masking taps and the back key stay in step.
 */
package com.zalvator.edu.ui.common.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.common.adapter.FolderAdapter;
import com.zalvator.edu.ui.common.adapter.ImageSelectAdapter;
import com.zalvator.edu.ui.common.bean.Folder;
import com.zalvator.edu.ui.common.bean.ImageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 图片选择：相册图片按文件夹分组显示，单选或多选（maxSelectCount 大于 0 时为上限），可预览，
 * 确定后以 "select_result"（图片路径列表）返回给调用者。
 */
public class ImageSelectorActivity extends BaseActivity {

    RecyclerView rvImage;
    TextView tvTime;
    View masking;
    RecyclerView rvFolder;
    TextView tvFolderName;
    TextView tvPreview;
    RelativeLayout rlBottomBar;

    private TextView confirmButton;
    private ImageSelectAdapter imageAdapter;
    private boolean isSingle;
    private int maxSelectCount;
    /**
     * Paths the caller had selected before; they are applied to the adapter only after the folders
     * have loaded.
     */
    private ArrayList<String> originalData;
    /**
     * True while the folder panel is shown or sliding in. openFolder and hideFolder return early
     * when it already has the wanted value, so a second tap never starts a second animation.
     */
    private boolean folderOpen;

    /**
     * Results reach the caller's onActivityResult under requestCode. originalData may be null, and
     * it is passed on to the adapter unchanged.
     */
    public static void start(Activity activity, int requestCode, boolean isSingle, boolean isViewImage,
                             int maxSelectCount, ArrayList<String> originalData) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra("max_select_count", maxSelectCount);
        intent.putExtra("is_single", isSingle);
        intent.putExtra("is_view_image", isViewImage);
        intent.putStringArrayListExtra("selected", originalData);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_selector;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // These defaults apply when an extra is missing: a limit of 0, multi-select, and image
        // viewing turned on.
        maxSelectCount = intent.getIntExtra("max_select_count", 0);
        isSingle = intent.getBooleanExtra("is_single", false);
        boolean isViewImage = intent.getBooleanExtra("is_view_image", true);
        originalData = intent.getStringArrayListExtra("selected");

        setToolbarTitle("选择图片");
        confirmButton = showRightText();
        confirmButton.setOnClickListener(v -> confirm());

        imageAdapter = new ImageSelectAdapter(this, maxSelectCount, isSingle, isViewImage);
        rvImage.setLayoutManager(new GridLayoutManager(this, 3));
        rvImage.setAdapter(imageAdapter);
        rvImage.addOnScrollListener(new ImageSelectorScrollListener(this));
        // Every selection change in the grid refreshes the preview and confirm labels with the
        // adapter's new count.
        imageAdapter.setSelectionListener((image, selected, count) -> updateSelectCount(count));
        // 浏览模式下点图片进入预览，从点中的那张开始
        imageAdapter.setClickListener((image, index) -> SelectPreviewActivity.start(this, imageAdapter.getImages(),
                imageAdapter.getSelectedImages(), isSingle, maxSelectCount, index));

        rvFolder.setLayoutManager(new LinearLayoutManager(this));
        masking.setOnClickListener(v -> hideFolder());
        tvFolderName.setOnClickListener(v -> {
            if (folderOpen) {
                hideFolder();
            } else {
                openFolder();
            }
        });
        // The pages shown are a copy of the selection taken at this moment, while the selection
        // list itself is passed as the one to edit. Preview opens at the first selected image.
        tvPreview.setOnClickListener(v -> SelectPreviewActivity.start(this,
                new ArrayList<>(imageAdapter.getSelectedImages()), imageAdapter.getSelectedImages(),
                isSingle, maxSelectCount, 0));

        // Disables preview and confirm until something is selected or the earlier selection is
        // restored.
        updateSelectCount(0);
        loadImages();
    }

    /**
     * 在后台读取相册，读完回到主线程显示
     */
    private void loadImages() {
        // The query runs on the IO scheduler because it touches the media store and checks every
        // file on disk. bindToLifecycle stops delivery once the activity is gone, and any error
        // shows the need_permission toast with no folders set.
        Observable.fromCallable(this::queryFolders)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ArrayList<Folder>>bindToLifecycle())
                .subscribe(this::showFolders, e -> showToast(getString(R.string.need_permission)));
    }

    /**
     * 第一个文件夹是"全部图片"，其余按图片所在目录分组；都按添加时间从新到旧排列
     */
    private ArrayList<Folder> queryFolders() {
        ArrayList<ImageInfo> all = new ArrayList<>();
        // LinkedHashMap keeps folders in the order their first image appears. Because rows come
        // newest first, the folder holding the most recent image follows right after the
        // all-images entry.
        Map<String, ArrayList<ImageInfo>> dirs = new LinkedHashMap<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // 已删除的文件可能还留在媒体库里
                    if (path == null || !new File(path).exists()) {
                        continue;
                    }
                    ImageInfo imageInfo = new ImageInfo();
                    // The same local path serves as both thumbnail and full image, which is why
                    // confirm can return thumbnail URLs as the picked paths.
                    imageInfo.setThumbnailUrl(path);
                    imageInfo.setBigImageUrl(path);
                    all.add(imageInfo);
                    // Images are grouped by the parent directory's name only; for example, a file
                    // under a Camera directory goes into the folder named "Camera".
                    String dirName = new File(path).getParentFile().getName();
                    ArrayList<ImageInfo> images = dirs.get(dirName);
                    if (images == null) {
                        images = new ArrayList<>();
                        dirs.put(dirName, images);
                    }
                    images.add(imageInfo);
                }
            } finally {
                cursor.close();
            }
        }
        ArrayList<Folder> folders = new ArrayList<>();
        // The all-images folder is always at index 0, even when no image was found, so showFolders
        // can call folders.get(0) without a size check.
        folders.add(new Folder("全部图片", all));
        for (Map.Entry<String, ArrayList<ImageInfo>> entry : dirs.entrySet()) {
            folders.add(new Folder(entry.getKey(), entry.getValue()));
        }
        return folders;
    }

    private void showFolders(ArrayList<Folder> folders) {
        FolderAdapter folderAdapter = new FolderAdapter(this, folders);
        folderAdapter.setFolderClickListener(folder -> {
            setFolder(folder);
            hideFolder();
        });
        rvFolder.setAdapter(folderAdapter);
        setFolder(folders.get(0));
        // 调用者带来的已选图片
        imageAdapter.selectByUrls(originalData);
        // Sets the labels from the size of the restored selection; for example, three matched
        // images make the preview label 预览(3).
        updateSelectCount(imageAdapter.getSelectedImages().size());
    }

    private void setFolder(Folder folder) {
        tvFolderName.setText(folder.getName());
        // Scrolls to the top before swapping the images, so the new folder starts at its first,
        // newest image.
        rvImage.scrollToPosition(0);
        imageAdapter.setImages(folder.getImages());
    }

    private void updateSelectCount(int count) {
        tvPreview.setEnabled(count > 0);
        confirmButton.setEnabled(count > 0);
        if (count == 0) {
            tvPreview.setText("预览");
            confirmButton.setText(getString(R.string.confirm));
        } else {
            tvPreview.setText("预览(" + count + ")");
            if (isSingle) {
                confirmButton.setText(getString(R.string.confirm));
            } else if (maxSelectCount > 0) {
                // Example: 2 picked with a limit of 9 fills format_confirm_count_max with "2" and
                // "9". Single mode keeps the plain confirm text, and with no limit only the count
                // is filled in.
                confirmButton.setText(String.format(getString(R.string.format_confirm_count_max),
                        String.valueOf(count), String.valueOf(maxSelectCount)));
            } else {
                confirmButton.setText(String.format(getString(R.string.format_confirm_count), String.valueOf(count)));
            }
        }
    }

    private void openFolder() {
        if (folderOpen) {
            return;
        }
        // Set before the animation starts, so the guard above ignores taps during the 300 ms
        // slide.
        folderOpen = true;
        masking.setVisibility(View.VISIBLE);
        // Slides the panel from one panel height below its resting place up to 0; getHeight only
        // has a value once the view has been laid out.
        ObjectAnimator animator = ObjectAnimator.ofFloat(rvFolder, "translationY", rvFolder.getHeight(), 0).setDuration(300);
        animator.addListener(new ImageSelectorFolderShowListener(this));
        animator.start();
    }

    void hideFolder() {
        if (!folderOpen) {
            return;
        }
        folderOpen = false;
        masking.setVisibility(View.GONE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(rvFolder, "translationY", 0, rvFolder.getHeight()).setDuration(300);
        animator.addListener(new ImageSelectorFolderHideListener(this));
        animator.start();
    }

    private void confirm() {
        ArrayList<String> paths = new ArrayList<>();
        for (ImageInfo imageInfo : imageAdapter.getSelectedImages()) {
            // The thumbnail URL equals the file path set in queryFolders, so the result is a list
            // of local paths.
            paths.add(imageInfo.getThumbnailUrl());
        }
        Intent data = new Intent();
        data.putStringArrayListExtra("select_result", paths);
        // RESULT_OK is set only on this path; leaving by back keeps the activity's default
        // canceled result.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 预览里改动的就是这里的已选列表；在预览中点了确定则直接返回
        if (requestCode == SelectPreviewActivity.REQUEST_PREVIEW && data != null) {
            if (data.getBooleanExtra("is_confirm", false)) {
                confirm();
            } else {
                // Redraws the whole grid because any number of images may have been checked or
                // unchecked in the preview.
                imageAdapter.notifyDataSetChanged();
                updateSelectCount(imageAdapter.getSelectedImages().size());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open folder panel, and only a second press leaves the screen.
        if (folderOpen) {
            hideFolder();
            return;
        }
        super.onBackPressed();
    }
}
