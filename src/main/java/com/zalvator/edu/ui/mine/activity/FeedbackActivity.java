/*
 * Collects feedback text, an optional contact and photos, and submits them through the post
 * presenter, which holds the photo list. Gallery and camera results are appended to that list,
 * while request 35 replaces it; showImagePaths loads a path list into the three-column grid. An
 * empty item in the grid opens a gallery-or-camera chooser, and any other item opens the delete
 * preview. Leaving with text or photos asks for confirmation, and setRefreshing drives one reused
 * progress dialog.
 */
package com.zalvator.edu.ui.mine.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.common.activity.DeletePreviewActivity;
import com.zalvator.edu.ui.message.adapter.ReleasePhotoAdapter;
import com.zalvator.edu.ui.message.presenter.PostPresenter;
import com.zalvator.edu.ui.message.view.UserIdListView;
import com.zalvator.edu.utils.PhotoCaptureUtil;
import com.zalvator.edu.utils.ScrollUtil;
import com.zalvator.edu.widget.dialog.SelectDialog;
import com.zalvator.edu.widget.dialog.base.BaseDialog;
import com.zalvator.edu.widget.dialog.base.DelegateDialog;
import com.zalvator.edu.widget.dialog.base.DialogListener;
import com.zalvator.edu.widget.dialog.base.ViewHolder;

import emotion.picker.ImageSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity implements UserIdListView, com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter.OnItemClickListener<String> {
    @BindView(R.id.recycle_photo)
    RecyclerView mRecycle;
    @BindView(R.id.et_feed)
    EditText etFeed;
    @BindView(R.id.et_contact)
    EditText etContact;

    private ReleasePhotoAdapter imageAdapter;
    /**
     * Set when the camera is launched and read when its result returns, so the path must survive
     * until then.
     */
    private String cameraImagePath;
    private ProgressDialog progressDialog;
    /**
     * Created on the first unsaved-exit prompt and shown again on later ones.
     */
    private BaseDialog photoDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return createPostPresenter();
    }

    @Override
    protected void initViews() {
        setToolbarTitle("意见反馈");
        initPhotoList();
    }

    protected PostPresenter createPostPresenter() {
        return new PostPresenter();
    }


    @SuppressLint("ClickableViewAccessibility")
    private void initPhotoList() {
        imageAdapter = new ReleasePhotoAdapter(this);
        mRecycle.setAdapter(imageAdapter);
        mRecycle.setLayoutManager(new GridLayoutManager(this, 3));
        // The grid starts from the presenter's display paths, not its image paths.
        showImagePaths(((PostPresenter) presenter).getDisplayPaths());
        imageAdapter.setOnItemClickListener(this);
        // When the feedback text can scroll, the parent is asked not to intercept touches, so the
        // text scrolls instead of the page, and it is released on ACTION_UP; returning false keeps
        // normal text handling.
        etFeed.setOnTouchListener((v, event) -> {
            if (v.getId() == R.id.et_feed) {
                if (ScrollUtil.isScrollable(etFeed)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
            return false;
        });

    }

    @Override
    public void onItemClick(View view, String item, int position) {
        // An empty item opens the source chooser; any other item opens the preview at its position
        // with the full image list.
        if (TextUtils.isEmpty(item)) {
            DelegateDialog.newInstance().setLayoutId(R.layout.dialog_photo_select).setListener(new DialogListener() {
                @Override
                public void bindView(ViewHolder holder, final BaseDialog dialog) {
                    holder.setOnClickListener(R.id.tv_photo, v1 -> {
                        // The picker may select 9 minus the photos already held, so 4 held allow 5
                        // more; request 17 is matched in onActivityResult.
                        ImageSelector.newBuilder().setSingle(false)
                                .setMaxSelectCount(9 - ((PostPresenter) presenter).getImagePaths().size()).start(activity, 17);
                        dialog.dismiss();
                    });

                    holder.setOnClickListener(R.id.tv_camera, v1 -> {
                        cameraImagePath = PhotoCaptureUtil.takePhoto(FeedbackActivity.this);
                        dialog.dismiss();
                    });

                }
            }).setMargin(30).show(getSupportFragmentManager());

        } else {
            DeletePreviewActivity.start(this, ((PostPresenter) presenter).getImagePaths(), position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are read only when data is present; camera results need RESULT_OK and
        // take the path from cameraImagePath rather than from the intent.
        if (17 == requestCode && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra("select_result");
            ((PostPresenter) presenter).appendImages(photos);
        } else if (PhotoCaptureUtil.REQUEST_TAKE_PHOTO == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<String> photos = new ArrayList<>();
                photos.add(cameraImagePath);
                ((PostPresenter) presenter).appendImages(photos);
            }
        } else if (requestCode == 35) {
            // Request 35 replaces the whole photo list with the returned one instead of appending.
            ArrayList<String> photos = data.getStringArrayListExtra("select_result");
            ((PostPresenter) presenter).setImagePaths(photos);
        }
    }

    @Override
    public void showImagePaths(List<String> paths) {
        imageAdapter.setListAll(paths);
    }

    @Override
    public void onPosted() {
        finish();
    }

    @Override
    public void setRefreshing(boolean isLoading) {
        // Built once and reused; touching outside does not dismiss it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("正在加载中,请稍后...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (isLoading) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }

    }

    public void onViewClicked() {
        // Needs non-blank text or at least one photo, so whitespace-only text with no photos is
        // refused; the contact field is optional.
        if (TextUtils.isEmpty(etFeed.getText().toString().trim()) && ((PostPresenter) presenter).getImagePaths().size() <= 0) {
            showToast("反馈内容不能为空...");
            return;
        }
        // Submits only after confirmation and sends the untrimmed text; the trim is used only for
        // the emptiness check.
        SelectDialog.show("确定提交吗？", () -> ((PostPresenter) presenter).submitFeedback(etFeed.getText().toString(), etContact.getText().toString()));

    }

    @Override
    public void closeActivity() {
        // Finishes at once when there are no photos and the text is blank after trimming.
        if (((PostPresenter) presenter).getImagePaths().size() == 0 && TextUtils.isEmpty(etFeed.getText().toString().trim())) {
            finish();
        } else {
            if (photoDialog == null) {
                // The dialog's confirm listener is finish, so accepting leaves the screen.
                photoDialog = SelectDialog.getInstance().setMessage("是否取消编辑,退出当前页?").
                        setListener(this::finish).setMargin(60).setOutCancel(false).show(getSupportFragmentManager());
            } else {
                photoDialog.show(getSupportFragmentManager());
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Back uses the same unsaved-edit check as closeActivity instead of finishing directly.
        closeActivity();
    }
}
