/*
 * Registration screen where the user signs up with either a phone number or an email address. Two
 * tabs switch accountType (0 phone, 1 email) through RegisterTabListener. The send-code buttons
 * also set accountType and ask UserApi for a verification code, and SendCodeCallback starts the
 * matching countdown on success. Register validates the fields for the current type, then sends
 * them to UserApi, with RegisterCallback handling the reply. accountType, the input fields and the
 * timers are package-visible state that those callbacks read.
 */
package com.zalvator.edu.ui.main.activity;

import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.api.UserApi;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.utils.net.ResponseObserver;
import com.zalvator.edu.widget.CodeTimer;
import com.zalvator.edu.widget.InputEditText;

import java.util.Objects;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.tb_type)
    TabLayout tbType;
    @BindView(R.id.et_phone)
    InputEditText etPhone;
    @BindView(R.id.et_email)
    InputEditText etEmail;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    @BindView(R.id.tv_phone_auth_code)
    TextView tvPhoneAuthCode;
    @BindView(R.id.tv_email_auth_code)
    TextView tvEmailAuthCode;
    @BindView(R.id.et_user_name)
    InputEditText etUserName;
    @BindView(R.id.et_user_pwd)
    InputEditText etUserPwd;
    @BindView(R.id.et_user_pwd_again)
    InputEditText etUserPwdAgain;

    /**
     * 0:手机 1：邮箱
     */
    int accountType = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * The screen calls UserApi directly, so it supplies no presenter.
     */
    @Override
    protected BaseContract.Presenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setToolbarTitle("注册");
        // Tabs are set up before the timers, but the two steps do not depend on each other.
        initTabs();
        initCodeTimers();
    }

    /**
     * Countdown timers for the two send-code buttons, read by SendCodeCallback. They are built in
     * initView and stay null before it runs.
     */
    CodeTimer phoneCodeTimer;
    CodeTimer emailCodeTimer;

    /**
     * Builds one timer per code button. Each has a distinct key string, its own bound text view
     * and a 秒 (seconds) suffix.
     */
    private void initCodeTimers() {
        CodeTimer.CodeTimerBuilder phone = new CodeTimer.CodeTimerBuilder("phone_code");
        phone.bindTextView(tvPhoneAuthCode);
        phone.setSuffix("秒");
        phoneCodeTimer = phone.build();

        CodeTimer.CodeTimerBuilder email = new CodeTimer.CodeTimerBuilder("email_code");
        email.bindTextView(tvEmailAuthCode);
        email.setSuffix("秒");
        emailCodeTimer = email.build();
    }

    /**
     * The first addTab selects tab 0 while the listener is not yet attached, so
     * RegisterTabListener does not run for it. The starting visibility is therefore the layout's
     * own, and accountType keeps its default of 0.
     */
    private void initTabs() {
        TabLayout.Tab phone = tbType.newTab();
        phone.setText("手机号注册");
        tbType.addTab(phone);

        TabLayout.Tab email = tbType.newTab();
        email.setText("邮箱注册");
        tbType.addTab(email);
        tbType.addOnTabSelectedListener(new RegisterTabListener(this));
    }

    @OnClick(R.id.tv_phone_auth_code)
    public void onPhoneCodeClicked() {
        // TextUtils.isEmpty treats null as empty, so passing this check also guarantees the
        // requireNonNull below cannot throw.
        if (TextUtils.isEmpty(etPhone.getText())) {
            showToast("请输入手机号码");
            return;
        }
        // accountType is set before the request because SendCodeCallback reads it when the reply
        // arrives to pick the phone timer.
        accountType = 0;
        sendAuthCode(null, Objects.requireNonNull(etPhone.getText()).toString());
    }

    @OnClick(R.id.tv_email_auth_code)
    public void onEmailCodeClicked() {
        if (TextUtils.isEmpty(etEmail.getText())) {
            showToast("请输入邮箱地址");
            return;
        }
        // Mirrors the phone path. accountType 1 makes SendCodeCallback start the email timer, and
        // the mobile argument is null.
        accountType = 1;
        sendAuthCode(Objects.requireNonNull(etEmail.getText()).toString(), null);
    }

    /**
     * Only the identifier for the current accountType is sent, and the other stays null. For
     * example, accountType 1 sends the email and a null phone even if the phone box still holds
     * text.
     */
    @OnClick(R.id.tv_register)
    public void onRegisterClicked() {
        if (!validateInput()) {
            return;
        }
        String phone = null;
        if (accountType == 0) {
            phone = Objects.requireNonNull(etPhone.getText()).toString();
        }
        String email = null;
        if (accountType == 1) {
            email = Objects.requireNonNull(etEmail.getText()).toString();
        }
        // Argument order is user name, email, phone, password and code, with the reply wrapped in
        // an observer that calls RegisterCallback.
        UserApi.getInstance().register(Objects.requireNonNull(etUserName.getText()).toString(),
                email,
                phone,
                Objects.requireNonNull(etUserPwd.getText()).toString(),
                etAuthCode.getText().toString(),
                new ResponseObserver<>(new RegisterCallback(this), this));
    }


    /**
     * Checks run in a fixed order and only the first failure is toasted. The order is the
     * identifier for the current type, then the code, user name, password and repeat. Last, the
     * two passwords must match exactly as strings. The box for the other account type is never
     * checked.
     */
    private boolean validateInput() {
        if (accountType == 1 && TextUtils.isEmpty(etEmail.getText())) {
            showToast("请输入邮箱地址");
            return false;
        }

        if (accountType == 0 && TextUtils.isEmpty(etPhone.getText())) {
            showToast("请输入手机号码");
            return false;
        }

        if (TextUtils.isEmpty(etAuthCode.getText())) {
            showToast("请输入验证号码");
            return false;
        }

        if (TextUtils.isEmpty(etUserName.getText())) {
            showToast("请输入用户名");
            return false;
        }

        if (TextUtils.isEmpty(etUserPwd.getText())) {
            showToast("请输入密码");
            return false;
        }

        if (TextUtils.isEmpty(etUserPwdAgain.getText())) {
            showToast("请再次输入密码");
            return false;
        }

        // The isEmpty checks above ensure both texts are non-null here.
        if (!Objects.requireNonNull(etUserPwdAgain.getText()).toString()
                .equals(Objects.requireNonNull(etUserPwd.getText()).toString())) {
            showToast("两次输入的密码不一致");
            return false;
        }
        return true;
    }

    /**
     * From the two callers shown, exactly one of email or mobile is non-null.
     */
    private void sendAuthCode(String email, String mobile) {
        UserApi.getInstance().sendVerificationCode(email, mobile,
                new ResponseObserver<>(new SendCodeCallback(this), this));
    }
}
