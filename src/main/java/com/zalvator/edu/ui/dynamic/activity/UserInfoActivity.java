/*
 * Shows another user's profile page. start sends the logged-in user's own id to MineInfoActivity
 * and starts this screen for any other id. initData asks the IM SDK for that one profile.
 * UserInfoCallback then fills profile and imageInfos and calls updateViews. Both fields stay null
 * until that callback succeeds, so the rendering and the click handlers depend on that order. The
 * view fields are injected by UserInfoActivity_ViewBinding before initData reads them.
 */
package com.zalvator.edu.ui.dynamic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.login.profile.ImUserProfile;
import app.session.UserInfo;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BasePresenter;
import com.zalvator.edu.ui.common.activity.ImagePreviewActivity;
import com.zalvator.edu.ui.common.bean.ImageInfo;
import com.zalvator.edu.ui.mine.activity.MineInfoActivity;
import com.zalvator.edu.utils.ImageLoader;
import com.zalvator.edu.widget.RoundImageView;
import com.tencent.imsdk.TIMFriendshipManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 用户信息
 */
public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.iv_user_icon)
    RoundImageView ivUserIcon;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_user_type)
    TextView tvType;
    @BindView(R.id.fl_school)
    FrameLayout flSchool;
    @BindView(R.id.tv_studentId)
    TextView tvStudentId;
    @BindView(R.id.tv_departments)
    TextView tvDepartments;
    @BindView(R.id.ll_departments)
    FrameLayout llDepartments;
    @BindView(R.id.tv_major)
    TextView tvMajor;
    @BindView(R.id.ll_major)
    FrameLayout llMajor;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.ll_grade)
    FrameLayout llGrade;
    @BindView(R.id.tv_inspection_class)
    TextView tvInspectionClass;
    @BindView(R.id.ll_inspection_class)
    FrameLayout llInspectionClass;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_phone)
    FrameLayout llPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.ll_email)
    FrameLayout llEmail;
    @BindView(R.id.line_phone)
    View line;

    /**
     * This is the requested user's id, read from the "identify" extra that start puts on the
     * intent.
     */
    private String identify;
    /**
     * This field stays null until UserInfoCallback.onSuccess sets it. It is package-private so the
     * callback can write it directly.
     */
    ImUserProfile profile;
    /**
     * This list holds one ImageInfo, built by the callback from the avatar url, and it is handed
     * to the image preview.
     */
    List<ImageInfo> imageInfos;

    public static void start(BaseActivity context, String identify) {
        // identify must not be null here, because equals is called on it.
        if (identify.equals(UserInfo.getInstance().getUserId())) {
            context.startActivity(new Intent(context, MineInfoActivity.class));
        } else {
            Intent intent = new Intent(context, UserInfoActivity.class);
            intent.putExtra("identify", identify);
            // Other users' pages are started for a result with request code 291.
            context.startActivityForResult(intent, 291);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initData() {
        initTitle();
        // The id read here is the extra written by start.
        identify = getIntent().getStringExtra("identify");

        // The SDK call takes a list, so the single id is wrapped in a one-element list.
        List<String> users = new ArrayList<>();
        users.add(identify);
        // The answer comes back asynchronously to UserInfoCallback, which finishes this activity
        // on error.
        TIMFriendshipManager.getInstance().getUsersProfile(users, true, new UserInfoCallback(this));

    }

    /**
     * 更新View
     */
    final void updateViews() {
        //设置名字、头像、所在学校
        tvName.setText(profile.getName());
        tvSchool.setText(profile.getSchool());
        tvPhone.setText(profile.getMobile());
        ImageLoader.loadUserHead(activity, profile.getFaceUrl(), ivUserIcon);
        // A role of "1" is shown as a teacher. Any other role is shown as a student, and each
        // branch hides the rows that belong to the other role.
        if (profile.getRole().equals("1")) {
            // For teachers the profile's major value fills the departments row instead of the
            // major row.
            tvDepartments.setText(profile.getMajor());
            tvType.setText("老师");
            tvEmail.setText(profile.getEmail());
            // The student-id text view is hidden directly, while the other teacher-hidden items
            // are their row containers.
            tvStudentId.setVisibility(View.GONE);
            llGrade.setVisibility(View.GONE);
            llMajor.setVisibility(View.GONE);
            llInspectionClass.setVisibility(View.GONE);
        } else {
            tvType.setText("学生");
            tvMajor.setText(profile.getMajor());
            tvStudentId.setText("ID：" + profile.getStuId());
            // For example, a grade of "2018" is shown as "2018" followed by the grade string
            // resource. A null or empty grade shows blank text rather than the suffix alone.
            tvGrade.setText(TextUtils.isEmpty(profile.getGrade())? "":
                    profile.getGrade() + getString(R.string.grade));
            tvInspectionClass.setText(profile.getClassName());
            llEmail.setVisibility(View.GONE);
            llDepartments.setVisibility(View.GONE);
            // The line_phone divider is hidden together with the email and departments rows.
            line.setVisibility(View.GONE);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter, so BaseActivity receives null.
        return null;
    }

    private void initTitle() {
        setTitle("个人信息");
    }

    /**
     * Both cases use data set by UserInfoCallback; the dynamics row does nothing until the profile
     * has loaded.
     */
    @OnClick({R.id.iv_user_icon, R.id.ll_dynamic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_user_icon:
                Intent intent = new Intent(activity, ImagePreviewActivity.class);
                Bundle bundle = new Bundle();
                // The list is cast to Serializable for the bundle. The ArrayList built by the
                // callback satisfies this cast.
                bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfos);
                // The preview opens at index 0, the avatar, which is the only image in the list.
                bundle.putInt("CURRENT_ITEM", 0);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;
            case R.id.ll_dynamic:
                if (profile != null) {
                    // The dynamics page is keyed by the loaded profile's user id rather than by
                    // the identify extra.
                    UserDynamicActivity.start(this, profile.getUserId());
                }
        }
    }

}
