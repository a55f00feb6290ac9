/*
 * Shows another user's profile from FriendshipCache and offers chatting, viewing their dynamics
 * and enlarging their avatar. start sends the signed-in user to MineInfoActivity instead, so this
 * screen opens only for other ids. initViews reads the id extra, looks the profile up once, and
 * closes the screen if no profile is found. Otherwise it builds a one-image preview list from the
 * avatar URL and fills the views through initData, whose layout differs for role "1" and other
 * roles. Empty profile values are shown with a shared fallback string.
 */
package com.zalvator.edu.ui.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.common.activity.ImagePreviewActivity;
import com.zalvator.edu.ui.common.bean.ImageInfo;
import com.zalvator.edu.ui.mine.activity.MineInfoActivity;
import com.zalvator.edu.utils.ImageLoader;
import com.zalvator.edu.widget.ImageBackground;
import com.zalvator.edu.widget.RoundImageView;
import com.tencent.imsdk.TIMConversationType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.login.profile.FriendshipCache;
import app.login.profile.ImUserProfile;
import app.session.UserInfo;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.image_bg)
    ImageBackground imageBg;
    @BindView(R.id.iv_back)
    ImageView ivBg;
    @BindView(R.id.fl_bg)
    FrameLayout flBg;
    @BindView(R.id.iv_user_icon)
    RoundImageView ivUserIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_inspection_class)
    TextView tvInspectionClass;
    @BindView(R.id.tv_class_number)
    TextView tvClassNumber;
    @BindView(R.id.tv_school_info)
    TextView tvSchoolInfo;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.fl_email)
    FrameLayout flEmail;

    /**
     * Null only when the cache lookup failed, and in that case initViews finishes before any view
     * is filled.
     */
    private ImUserProfile userInfo;
    private String userIdentify;
    /**
     * Holds one entry with the avatar URL; it is built in initViews and opened at index 0 by
     * onViewClicked.
     */
    private List<ImageInfo> previewImages;

    public static void start(BaseActivity activity, String identify) {
        // The user's own profile goes to MineInfoActivity without a result request. Any other id
        // opens this screen for a result, so the caller sees the RESULT_OK that sendMsg sets.
        if (identify.equals(UserInfo.getInstance().getUserId())) {
            activity.startActivity(new Intent(activity, MineInfoActivity.class));
        } else {
            Intent intent = new Intent(activity, UserInfoActivity.class);
            intent.putExtra("identify", identify);
            activity.startActivityForResult(intent, 291);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        // No presenter: the profile comes straight from FriendshipCache.
        return null;
    }

    @Override
    protected void initViews() {
        setMyStatusBar();
        userIdentify = getIntent().getStringExtra("identify");
        userInfo = FriendshipCache.getInstance().findProfile(userIdentify);
        if (userInfo == null) {
            // Finishing and returning here keeps initData from reading a null profile.
            finish();
            return;
        }

        previewImages = new ArrayList<>();
        ImageInfo info = new ImageInfo();
        info.setBigImageUrl(userInfo.getFaceUrl());
        previewImages.add(info);
        initData();
    }

    protected void initData() {
        imageBg.setImageBg(userInfo.getFaceUrl());
        tvName.setText(userInfo.getName());
        setFormattedText(tvPhoneNumber, getString(R.string.format_phone), userInfo.getMobile());
        // User type "1" is a teacher
        if (userInfo.getRole().equals("1")) {
            tvInspectionClass.setVisibility(View.GONE);
            tvClassNumber.setVisibility(View.GONE);
            setFormattedText(tvEmail, getString(R.string.format_email), userInfo.getEmail());
            setFormattedText(tvGrade, getString(R.string.format_major_teacher), userInfo.getMajor());
            tvSchoolInfo.setText(userInfo.getSchool());
        } else {
            // Other roles have no email row; they use the grade, class and student id rows
            // instead.
            flEmail.setVisibility(View.GONE);
            // The grade value gets the R.string.grade suffix appended before formatting; an empty
            // grade shows the R.string.not fallback.
            setFormattedText(tvGrade, getString(R.string.format_grade), TextUtils.isEmpty(userInfo.getGrade()) ? "" : userInfo.getGrade() + getString(R.string.grade));
            setFormattedText(tvInspectionClass, getString(R.string.format_class), userInfo.getClassName());
            setFormattedText(tvClassNumber, getString(R.string.format_student_id_1), userInfo.getStuId());
            // School and major are joined by two tabs, and an empty major leaves the tabs
            // trailing: a school "X" with no major gives "X\t\t".
            String schoolInfo = userInfo.getSchool() + "\t\t";
            schoolInfo += TextUtils.isEmpty(userInfo.getMajor()) ? "" : userInfo.getMajor();
            tvSchoolInfo.setText(schoolInfo);
        }
        ImageLoader.loadUserHead(activity, userInfo.getFaceUrl(), ivUserIcon);
    }

    /**
     * Fills the format string's placeholder with param, or with R.string.not when param is null or
     * empty. For example, a missing mobile number shows the phone format with the not text in
     * place of the number.
     */
    private void setFormattedText(TextView tv, String normal, String param) {
        tv.setText(String.format(normal, TextUtils.isEmpty(param) ? getString(R.string.not) : param));
    }

    private void setMyStatusBar() {
        com.zalvator.edu.utils.StatusBarUtils.setStatusBarColor(this, getStatusBarTint());
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.tv_send_msg)
    public void sendMsg() {
        ChatActivity.start(this, userInfo.getIdentifier(), TIMConversationType.C2C);
        // RESULT_OK is set before finishing, so a caller that used start() learns that a chat was
        // opened. Finishing also keeps this screen out of the back stack behind the chat.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.iv_user_icon)
    public void onViewClicked() {
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        // The cast holds because previewImages is an ArrayList. The preview screen reads it under
        // IMAGE_INFO and opens at CURRENT_ITEM 0, the only image.
        bundle.putSerializable("IMAGE_INFO", (Serializable) previewImages);
        bundle.putInt("CURRENT_ITEM", 0);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @OnClick(R.id.tv_release_dynamic)
    public void onReleaseDynamicClicked() {
        // Opens the dynamics list for the viewed user, not the signed-in one. It is a plain start,
        // so no result comes back here.
        UserDynamicActivity.start(activity, userIdentify);
    }
}
