/*
 * Screen for composing a post of text and up to nine photos, with a receipt switch.
 * PhotoUploadPresenter holds the photo list. The activity shows the presenter's lists through
 * showGroupNames and reports progress through setEditable. PhotoSelectDialogListener starts
 * gallery picking (request 17) or camera capture. The results come back through onActivityResult
 * and are added to the presenter. In share mode (tag "tag_share"), the single shared image is
 * preloaded and the photo list cannot be replaced.
 */
package com.zalvator.edu.ui.dynamic.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import app.chat.view.StudentGroupView;
import app.dynamic.presenter.PhotoUploadPresenter;
import app.social.adapter.DynamicPhotoAdapter;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.ui.common.activity.DeletePreviewActivity;
import com.zalvator.edu.utils.PhotoCaptureUtil;
import com.zalvator.edu.utils.ScrollUtil;
import com.zalvator.edu.widget.SwitchView;
import com.zalvator.edu.widget.dialog.ConfirmDialog;
import com.zalvator.edu.widget.dialog.custom.CommonDialog;
import com.zalvator.edu.widget.dialog.custom.DialogBuilder;
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/** 发布动态界面的Activity */
public class DynamicReleaseActivity extends BaseActivity<PhotoUploadPresenter> implements
        StudentGroupView, BaseRecyclerViewAdapter.OnItemClickListener<String> {

    @BindView(R.id.et_content)
    EditText etContent; // 发布内容的EditText
    @BindView(R.id.switch_receipt)
    SwitchView switchReceipt; // 是否需要回执的SwitchView

    @BindView(R.id.recycle_dynamic_photo)
    RecyclerView mRecycle; // 发布图片的RecyclerView

    /**
     * Starts at 0, so the first publish click always passes the 3000 ms throttle.
     */
    private long lastSubmitTime; // 上次提交的时间
    private DynamicPhotoAdapter adapter; // RecyclerView的适配器

    private CommonDialog photoDialog; // 返回时显示的Dialog
    private ProgressDialog progressDialog; // 提交数据时的ProgressDialog

    private String tag; // 页面来源标记
    String cameraImagePath; // 相机的图片路劲
    private String shareUrl; // 分享的图片路径
    PhotoUploadPresenter presenter; // 基类持有的同一presenter（供PhotoSelectDialogListener使用）

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_release;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews() {
        this.setTitleText("动态发布"); // 设置标题

        tag = this.getIntent().getStringExtra("tag"); // 获取分享的标签
        shareUrl = this.getIntent().getStringExtra("share_url"); // 获取分享的Url
        setupPhotoList(); // 设置分享照片列表

        // 设置右边按钮
        this.setRightButton("发布", view -> {
            String str = etContent.getText().toString().trim(); // 获取发布内容
            // The post is rejected only when the trimmed text is empty and there are also no
            // photos. Either one alone is enough to publish.
            if (TextUtils.isEmpty(str) && presenter.getPhotos().size() <= 0) {
                this.showToast("发布内容不能为空...");
                return;
            }

            // Repeat taps within 3 seconds are ignored without a message. Example: after a submit
            // at 10000 ms, a tap at 12500 ms gives 2500, which is not above 3000, so it is
            // dropped. A tap at 13100 ms goes through. The untrimmed text is sent, with the
            // receipt flag as "1" or "0".
            if (System.currentTimeMillis() - lastSubmitTime > 3000) {
                presenter.submitFeedback(etContent.getText().toString(),
                        switchReceipt.isChecked() ? "1" : "0");
                lastSubmitTime = System.currentTimeMillis();
            }
        });

        // 内容可滚动时由EditText自己处理滑动
        etContent.setOnTouchListener((v, event) -> {
            // While the content can scroll, the parent is told not to intercept touches, so
            // dragging scrolls the text rather than the page. The flag is released on ACTION_UP.
            // Returning false lets the EditText still handle the event itself.
            if (v.getId() == R.id.et_content && ScrollUtil.isScrollable(etContent)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        });
    }

    /** 设置照片列表 */
    private void setupPhotoList() {
        // The adapter must exist before showGroupNames is called below, because that method writes
        // straight into it.
        adapter = new DynamicPhotoAdapter(this);
        mRecycle.setAdapter(adapter);
        mRecycle.setLayoutManager(new GridLayoutManager(this, 3));

        // In share mode, a one-element list with shareUrl is shown, handed to the presenter, and
        // default text is filled in. Otherwise the presenter's current display paths are shown.
        if ("tag_share".equals(tag)) {
            List<String> lists = new ArrayList<>();
            lists.add(shareUrl);
            this.showGroupNames(lists);
            presenter.updatePhotos(lists, false);
            etContent.setText("来啊!PK啊!");
        } else {
            this.showGroupNames(presenter.getDisplayPaths());
        }

        adapter.setOnItemClickListener(this);
    }

    @Override
    protected PhotoUploadPresenter createPresenter() {
        // The presenter is also stored in this class's own field, which the publish handler,
        // onItemClick and PhotoSelectDialogListener read.
        return presenter = new PhotoUploadPresenter();
    }

    @Override
    public void showGroupNames(List<String> names) {
        adapter.setListAll(names);
    }

    @Override
    public void showGroupTitle() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The progress dialog is created once and reused. It cannot be dismissed by touching outside
     * it. Passing true shows it and passing false dismisses it.
     */
    @Override
    public void setEditable(boolean editable) {
        if(progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("正在加载中,请稍后...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if(editable) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onItemClick(View itemView, String userId, int position) {
        // An item with an empty value opens the photo source dialog. Any other item opens the
        // preview at its position; in share mode the extra false argument is passed.
        if(TextUtils.isEmpty(userId)) {
            DialogBuilder builder = DialogBuilder.create();
            builder.setLayoutRes(R.layout.dialog_photo_select);
            builder.setAdapter(new PhotoSelectDialogListener(this));
            builder.setMargin(30);
            builder.show(getSupportFragmentManager());
        } else {
            if ("tag_share".equals(tag)) {
                DeletePreviewActivity.start(this, presenter.getPhotos(), position, false);
            } else {
                DeletePreviewActivity.start(this, presenter.getPhotos(), position);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 17 is the gallery picker started by PhotoSelectDialogListener. A camera result
        // adds cameraImagePath, which was stored when the capture began, but only on RESULT_OK.
        // Request 35 replaces the whole list, except in share mode, where it returns early so the
        // shared image stays.
        if (requestCode == 17 && data != null) {
            presenter.addPhotos(data.getStringArrayListExtra("select_result"));
        } else if (requestCode == PhotoCaptureUtil.REQUEST_TAKE_PHOTO) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> array = new ArrayList<>();
                array.add(cameraImagePath);
                presenter.addPhotos(array);
            }
        } else if (requestCode == 35) {
            if ("tag_share".equals(tag)) {
                return;
            }
            ArrayList<String> array = data.getStringArrayListExtra("select_result");
            presenter.replacePhotos(array);
        }
    }

    @Override
    public void closeActivity() {
        // With no photos and only blank text, the screen closes without asking. Otherwise, when
        // photoDialog is unset, ConfirmDialog asks before finishing.
        if (presenter.getPhotos().size() == 0 && TextUtils.isEmpty(etContent.getText().toString().trim())) {
            this.finish();
            return;
        }

        if(photoDialog == null) {
            ConfirmDialog.show("是否取消发布?", this::finish);
        } else {
            photoDialog.show(getSupportFragmentManager());
        }
    }
}
