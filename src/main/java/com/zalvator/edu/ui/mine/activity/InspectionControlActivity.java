/*
 * Lets the user switch a student app on or off for one exam. start passes the exam id as the
 * "examId" extra. initViews shows the current user's avatar, name and school, plus a hint whose
 * leading text is enlarged. Each of the two buttons sets a status code and confirmation text and
 * then shows a SelectDialog. Confirming sends controlExam with the exam id and that status, and
 * the result is shown as a toast.
 */
package com.zalvator.edu.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvator.edu.R;
import com.zalvator.edu.api.AcademicApi;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import app.session.UserInfo;
import com.zalvator.edu.utils.DensityUtils;
import com.zalvator.edu.utils.ImageLoader;
import com.zalvator.edu.utils.SpannableUtils;
import com.zalvator.edu.utils.net.HttpCallback;
import com.zalvator.edu.utils.net.ResponseObserver;
import com.zalvator.edu.widget.RoundImageView;
import com.zalvator.edu.widget.dialog.SelectDialog;

public class InspectionControlActivity extends BaseActivity {

    @BindView(R.id.tv_handy_hint)
    TextView tvHandyHint;
    @BindView(R.id.iv_user_icon)
    RoundImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_school)
    TextView tvUserSchool;

    private String examId;
    /**
     * Shared by the click handler and the request callback; it holds the code from the most recent
     * button press.
     */
    private String status;

    public static void start(Context c, String id) {
        Intent intent = new Intent(c, InspectionControlActivity.class);
        intent.putExtra("examId", id);
        c.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspection_control;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.title_inspection_control));
        examId = getIntent().getStringExtra("examId");
        ImageLoader.loadUserHead(this, UserInfo.getInstance().getAvatarUrl(), ivUserIcon);
        tvUserName.setText(UserInfo.getInstance().getName());
        tvUserSchool.setText(UserInfo.getInstance().getSchool());
        // The first four characters of the hint are sized at 16sp converted to pixels, and the
        // rest keeps the view's size.
        tvHandyHint.setText(SpannableUtils.withAbsoluteSize(getString(R.string.handy_hint), DensityUtils.sp2px(activity, 16.0F), 0, 4));
    }

    @OnClick({R.id.tv_button_open,R.id.tv_button_close})
    public void onViewClicked(View view) {
        // Only the two ids listed in @OnClick reach this method, so one of the two cases always
        // sets content.
        String content = "";
        switch (view.getId()) {
            case R.id.tv_button_open:
                status = "1";
                content = "关闭学生APP后,学生APP将无法使用";
                break;
            case R.id.tv_button_close:
                status = "0";
                content = "开启学生APP后,学生APP将恢复使用";
                break;
            default:
                break;
        }
        // The request is sent only when the dialog's confirm action runs, and examId and status
        // are read at that moment.
        SelectDialog.show(content, () -> AcademicApi.getInstance().controlExam(examId, status, new ResponseObserver<>(new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                // The data is cast to String, but the toast depends only on status: "0" shows the
                // open message and anything else shows the close message.
                showToggleResult((String) data);
            }

            public void showToggleResult(String result) {
                if (status.equals("0")) showToast("开启成功");
                else showToast("关闭成功");
            }

            @Override
            public void onFailure(String msg) {
                showToast(msg);
            }
        },activity)));
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return null;
    }
}
