/*
 * Resets the password by phone. The screen shows the user's phone number, sends a verification
 * code on request, and submits the code plus the new password twice to the presenter. The
 * presenter checks the fields and reports back through ChangePwdView. A field error focuses that
 * field and opens the keyboard; success wipes the saved password and user id and restarts the app
 * at the splash screen in a fresh task.
 */
package com.zalvator.edu.ui.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.mine.presenter.PasswordPresenter;
import app.mine.view.ChangePwdView;
import app.session.UserInfo;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseFragment;
import com.zalvator.edu.ui.main.activity.SplashActivity;
import com.zalvator.edu.utils.KeyboardUtil;
import com.zalvator.edu.utils.PreferenceUtils;
import com.zalvator.edu.widget.CodeTimer;

public class UsePhoneChangeFragment extends BaseFragment<PasswordPresenter> implements ChangePwdView, View.OnClickListener {
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_send_verification_code)
    TextView tvSendVerificationCode;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_new_pwd_again)
    EditText etNewPwdAgain;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_use_phone_change;
    }

    @Override
    protected PasswordPresenter createPresenter() {
        return new PasswordPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        tvPhoneNumber.setText(UserInfo.getInstance().getPhone());
        // The fragment itself handles this click, which asks the presenter to send a code for the
        // button.
        tvSendVerificationCode.setOnClickListener(this);
        // CodeTimer keeps its remaining time outside this fragment. If a countdown is still
        // running, the button resumes it, so leaving and reopening the screen does not re-enable
        // sending early.
        new CodeTimer.CodeTimerBuilder("pwd_code").bindTextView(tvSendVerificationCode).setSuffix("秒").build();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void showFieldError(EditText et, String msg) {
        et.requestFocus();
        // The keyboard opens on the failing field so the user can correct it at once.
        KeyboardUtil.showKeyboard(getBaseActivity(), et);
        showToast(msg);
    }

    @Override
    public void showSuccess() {
        showToast(getString(R.string.change_success));
        // The stored password is replaced with an empty string and the user id is cleared, so the
        // old credentials are not reused.
        PreferenceUtils.saveObject("userPwd", "");
        UserInfo.getInstance().setUserId(null);
        Intent intent = new Intent(getBaseActivity(), SplashActivity.class);
        // NEW_TASK with CLEAR_TASK removes every existing activity, so Back cannot return to
        // screens from the old session.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getBaseActivity().finish();
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirmClicked() {
        // The presenter receives the fields themselves, so it can point showFieldError at
        // whichever one fails.
        presenter.resetPassword(etVerificationCode, etNewPwd, etNewPwdAgain);
    }

    @Override
    public void onClick(View v) {
        presenter.sendVerificationCode(tvSendVerificationCode);
    }

    @Override
    public void onDestroy() {
        tvSendVerificationCode = null;
        super.onDestroy();
    }
}
