/*
 * Lets the user compose a post of text plus up to nine photos and publish it through
 * PostPresenter, which owns the image path list. Photos come from a multi-select picker or the
 * camera, and both results return through onActivityResult, where they are appended to the
 * presenter's list. Tapping an existing photo opens a delete preview, and the list it returns
 * replaces the presenter's. Publishing is throttled, a successful post closes the screen with
 * RESULT_OK, and closeActivity asks for confirmation when there is unsaved content.
 */
package com.zalvator.edu.ui.message.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.common.activity.DeletePreviewActivity;
import com.zalvator.edu.ui.message.adapter.ReleasePhotoAdapter;
import com.zalvator.edu.ui.message.view.UserIdListView;
import com.zalvator.edu.ui.message.presenter.PostPresenter;
import com.zalvator.edu.utils.PhotoCaptureUtil;
import com.zalvator.edu.utils.ScrollUtil;
import com.zalvator.edu.utils.ToastUtils;
import com.zalvator.edu.widget.SwitchView;
import com.zalvator.edu.widget.dialog.SelectDialog;
import com.zalvator.edu.widget.dialog.base.BaseDialog;
import com.zalvator.edu.widget.dialog.base.DelegateDialog;
import com.zalvator.edu.widget.dialog.base.DialogListener;
import com.zalvator.edu.widget.dialog.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import emotion.picker.ImageSelector;

public class DynamicReleaseActivity extends BaseActivity implements UserIdListView, com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter.OnItemClickListener<String> {
    /*===========================
     * widgetComponent
     *===========================*/
    EditText etContent;
    /**
     * Its on/off state is sent with the post as "1" or "0".
     */
    SwitchView switchReceipt;
    RecyclerView mRecycle;
    /*===========================
     * class component
     *===========================*/
    private BaseDialog exitDialog;
    private ProgressDialog progressDialog;
    private ReleasePhotoAdapter photoAdapter;
    /**
     * Time in ms of the last accepted publish; it starts at 0, so the first tap always passes the
     * 3000 ms check.
     */
    private long lastSubmitTime;//记录上次提交时间
    /**
     * Camera output path, kept until the camera result arrives in onActivityResult.
     */
    private String photoPath;

    /**
     * Request codes that onActivityResult uses to tell the picker, camera and preview results
     * apart.
     */
    private static final int SELECT_PHOTO = 17;
    private static final int TAKE_PHOTO = 16;
    private static final int PREVIEW_PHOTO = 35;

    @Override
    protected BaseContract.Presenter createPresenter() {
        return createPostPresenter();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews() {
        setToolbarTitle("动态发布");
        //初始化照片列表
        initPhotoList();
        //初始化ToolBar右侧的提交事件
        setRightText("发布", view -> {
            // Publishing needs non-blank text or at least one image; either alone is enough.
            if (TextUtils.isEmpty(etContent.getText().toString().trim()) && ((PostPresenter) presenter).getImagePaths().size() <= 0) {
                ToastUtils.showToast(activity, "发布内容不能为空...");
                return;
            }
            //短时间多次提交判断
            if (System.currentTimeMillis() - lastSubmitTime > 3000) {
                ((PostPresenter) presenter).publish(etContent.getText().toString(), switchReceipt.isOpened() ? "1" : "0");
                // Only accepted taps update the time, so ignored taps don't extend the window:
                // taps at t, t+2 s and t+3.5 s publish only at t and t+3.5 s.
                lastSubmitTime = System.currentTimeMillis();
            }
        });
        //输入框内容可滚动时，由输入框自身处理滑动事件，抬起时交还父控件
        etContent.setOnTouchListener((view, event) -> {
            // Only while the text box can scroll does it keep the gesture from its parent;
            // ACTION_UP hands interception back.
            if (view.getId() == R.id.et_content && ScrollUtil.isScrollable(etContent)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            // Returning false leaves the event to the EditText's own touch handling.
            return false;
        });
    }

    /**
     * 初始化照片列表
     */
    private void initPhotoList() {
        photoAdapter = new ReleasePhotoAdapter(this);
        mRecycle.setAdapter(photoAdapter);
        // Three photos per row.
        mRecycle.setLayoutManager(new GridLayoutManager(this, 3));
        // Fills the grid from the presenter's display list; onItemClick treats an item with an
        // empty path as the add-photo cell.
        showImagePaths(((PostPresenter) presenter).getDisplayPaths());
        photoAdapter.setOnItemClickListener(this);//条目点击事件
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_release;
    }

    protected PostPresenter createPostPresenter() {
        return new PostPresenter();
    }

    @Override
    public void showImagePaths(List<String> list) {
        // Replaces the grid contents with the given list.
        photoAdapter.setListAll(list);
    }

    @Override
    public void onPosted() {
        // Reports RESULT_OK to the launching screen before closing.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void setRefreshing(boolean show) {
        // The progress dialog is created once and reused; touching outside it does not dismiss it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("正在加载中,请稍后...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (show) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    /**
     * An empty path is the add cell, which offers the picker or the camera; any other item opens
     * the delete preview at its position, and the list that preview returns later replaces the
     * presenter's list in onActivityResult.
     */
    @Override
    public void onItemClick(View view, String imagePath, int position) {
        //添加照片：调用相册或相机获取照片
        if (TextUtils.isEmpty(imagePath)) {
            //选择拍照或纯选照片
            DelegateDialog.newInstance().setLayoutId(R.layout.dialog_photo_select).setListener(new DialogListener() {
                @Override
                public void bindView(ViewHolder holder, final BaseDialog dialog) {
                    //照片选择
                    holder.setOnClickListener(R.id.tv_photo, view -> {
                        // The picker's limit is what remains of nine: with 4 images already
                        // chosen, up to 5 more can be picked.
                        ImageSelector.newBuilder().setSingle(false).setMaxSelectCount(9 - ((PostPresenter) presenter).getImagePaths().size()).start(activity, SELECT_PHOTO);
                        dialog.dismiss();
                    });
                    //相机拍照
                    holder.setOnClickListener(R.id.tv_camera, v -> {
                        // The path is stored so the TAKE_PHOTO branch of onActivityResult can
                        // append it once the camera returns.
                        photoPath = PhotoCaptureUtil.takePhoto(DynamicReleaseActivity.this);
                        dialog.dismiss();
                    });
                }
            }).setMargin(30).show(getSupportFragmentManager());
        } else {
            //预览及删除
            DeletePreviewActivity.start(this, ((PostPresenter) presenter).getImagePaths(), position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are appended whenever data is present; the selected paths come under
        // "select_result".
        if (requestCode == SELECT_PHOTO && data != null) {
            //获取所选路径列表
            ((PostPresenter) presenter).appendImages(data.getStringArrayListExtra("select_result"));
        } else if (requestCode == TAKE_PHOTO) {
            // A camera shot is appended only on RESULT_OK, as a one-item list holding the saved
            // photoPath.
            if (resultCode == RESULT_OK) {
                //获取拍照图片路径
                ArrayList<String> list = new ArrayList<>();
                list.add(photoPath);
                ((PostPresenter) presenter).appendImages(list);
            }
        } else if (requestCode == PREVIEW_PHOTO) {
            //预览操作返回的照片列表
            ((PostPresenter) presenter).setImagePaths(data.getStringArrayListExtra("select_result"));
        }
    }

    @Override
    public void closeActivity() {
        //假如发布界面无数据，直接关闭即可
        if (((PostPresenter) presenter).getImagePaths().size() != 0 || !TextUtils.isEmpty(etContent.getText().toString().trim())) {
            // Any image or non-blank text counts as unsaved content and needs confirmation;
            // otherwise the screen just closes.
            if (exitDialog == null) {
                // The dialog is built once with finish as its confirm action and cannot be
                // cancelled by touching outside; later calls reshow it.
                exitDialog = SelectDialog.getInstance().setMessage("是否取消编辑,退出当前页?").setListener(this::finish).setMargin(60).setOutCancel(false).show(getSupportFragmentManager());
            } else {
                exitDialog.show(getSupportFragmentManager());
            }
        } else {
            finish();
        }
    }
}
