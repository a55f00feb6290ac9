/*
 * Shows the signed-in user's profile from the shared UserInfo, then refreshes it from the
 * messaging SDK's self profile. initViews tints the status bar, builds a one-item image list with
 * the avatar URL for the preview screen, draws the cached values and requests the profile. On
 * success the profile is stored into UserInfo and the avatar entry and screen are refreshed; on
 * error the cached values are drawn again. showUserInfo fills teacher rows when the user type is
 * "1" and student rows otherwise, hiding rows that do not apply.
 */
package com.zalvator.edu.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.common.activity.ImagePreviewActivity;
import com.zalvator.edu.ui.common.bean.ImageInfo;
import app.login.profile.SelfProfile;
import app.session.UserInfo;
import com.zalvator.edu.utils.ImageLoader;
import com.zalvator.edu.utils.StatusBarUtils;
import com.zalvator.edu.widget.ImageBackground;
import com.zalvator.edu.widget.RoundImageView;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MineInfoActivity extends BaseActivity {

    @BindView(R.id.iv_user_icon)
    RoundImageView ivUserIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_class_number)
    TextView tvClassNumber;
    @BindView(R.id.tv_departments)
    TextView tvDepartments;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.image_bg)
    ImageBackground imageBg;
    @BindView(R.id.fl_email)
    FrameLayout flEmail;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.fl_grade)
    FrameLayout flGrade;
    @BindView(R.id.tv_inspection_class)
    TextView tvInspectionClass;
    @BindView(R.id.fl_inspection_class)
    FrameLayout flInspectionClass;

    /**
     * Every display reads the current values from this shared UserInfo instance.
     */
    private UserInfo userInfo = UserInfo.getInstance();
    /**
     * Holds one entry, the avatar; onViewClicked passes this whole list to the preview, starting
     * at index 0.
     */
    private List<ImageInfo> images;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_info;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBarColor(this, getStatusBarTint());
        // Built before loadSelfProfile runs, because the success callback updates images.get(0).
        images = new ArrayList<>();
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.setBigImageUrl(userInfo.getAvatarUrl());
        images.add(imageInfo);
        showUserInfo();
        loadSelfProfile();
    }

    private void loadSelfProfile() {
        // The callback is untyped, so the result arrives as Object and is cast to TIMUserProfile.
        TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack() {
            @Override
            public void onSuccess(Object o) {
                TIMUserProfile profile = (TIMUserProfile)o;
                // The profile is saved before the avatar URL is read again. Index 0 and the redraw
                // then use whatever UserInfo holds after the save.
                SelfProfile.of(profile).saveToUserInfo();
                images.get(0).setBigImageUrl(userInfo.getAvatarUrl());
                showUserInfo();
            }

            @Override
            public void onError(int i, String s) {
                // On failure the screen is redrawn from the values already in UserInfo.
                showUserInfo();
            }
        });
    }

    private void showUserInfo() {
        // The blurred background and the round avatar both use the same avatar URL.
        imageBg.setImageBg(userInfo.getAvatarUrl());
        tvName.setText(userInfo.getName());
        setFormattedText(tvSchool, getString(R.string.format_school), userInfo.getSchool());
        setFormattedText(tvPhone, getString(R.string.format_phone), userInfo.getPhone());
        ImageLoader.loadUserHead(activity, userInfo.getAvatarUrl(), ivUserIcon);
        // Teacher rows use the teacher major format and show email; the student-id, grade and
        // class rows are hidden. The else branch shows those rows and hides email instead.
        if(UserInfo.getInstance().getUserType().equals("1")) {
            //设置老师信息
            setFormattedText(tvDepartments, getString(R.string.format_major_teacher),userInfo.getMajor());
            setFormattedText(tvEmail, getString(R.string.format_email), userInfo.getEmail());
            tvClassNumber.setVisibility(View.GONE);
            flGrade.setVisibility(View.GONE);
            flInspectionClass.setVisibility(View.GONE);
        }else {
            //设置学生信息
            setFormattedText(tvDepartments, getString(R.string.format_major), userInfo.getMajor());
            setFormattedText(tvClassNumber, getString(R.string.format_student_id), userInfo.getStudentId());
            // A non-empty grade gets the grade suffix string appended. An empty grade passes null,
            // so setFormattedText shows the placeholder.
            setFormattedText(tvGrade, getString(R.string.format_grade), TextUtils.isEmpty(userInfo.getGrade()) ? null : userInfo.getGrade() + getString(R.string.grade));
            setFormattedText(tvInspectionClass, getString(R.string.format_class), userInfo.getClassName());
            flEmail.setVisibility(View.GONE);
        }
    }

    private void setFormattedText(TextView view, String format, String info) {
        // Null or empty info is replaced by the R.string.not text before formatting, so each row
        // always shows its label.
        view.setText(String.format(format, TextUtils.isEmpty(info) ? getString(R.string.not) : info));
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return null;
    }

    @OnClick({ R.id.iv_back, R.id.iv_user_icon })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back closes this screen through the base class.
                closeActivity();
                break;
            case R.id.iv_user_icon:
                Intent intent = new Intent(activity, ImagePreviewActivity.class);
                Bundle bundle = new Bundle();
                // The list goes in under IMAGE_INFO, with CURRENT_ITEM set to 0 so the preview
                // opens on the avatar.
                bundle.putSerializable("IMAGE_INFO", (Serializable)images);
                bundle.putInt("CURRENT_ITEM", 0);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;
        }
    }
}
