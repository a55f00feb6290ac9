/*
 * Checks password forms for a PwdChangeView and sends the API request. changePassword checks the
 * old, new and repeat fields. resetPassword needs a bound phone and a verification code instead of
 * the old password. sendVerificationCode requests the SMS code and starts a countdown on the given
 * TextView. Checking stops at the first rule that fails, and its error goes on that field, so the
 * order of checks decides which message appears. Both flows apply the same new-password rules.
 * Success calls showSuccess; failure toasts the server message.
 */
package com.zalvator.edu.ui.mine.group;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvator.edu.R;
import com.zalvator.edu.api.AcademicApi;
import com.zalvator.edu.base.BaseContract;
import app.session.UserInfo;
import com.zalvator.edu.ui.mine.view.PwdChangeView;
import com.zalvator.edu.utils.CodeCountDownTimer;
import com.zalvator.edu.utils.StringCodecUtil;
import com.zalvator.edu.utils.StringUtils;
import com.zalvator.edu.utils.net.HttpCallback;
import com.zalvator.edu.utils.net.ResponseObserver;

public class PasswordPresenter implements BaseContract.Presenter<PwdChangeView> {

    private PwdChangeView view;

    @Override
    public void attachView(PwdChangeView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        if (view != null) {
            this.view = null;
        }
    }

    /**
     * The fields are passed in so each error can be attached to the exact EditText. A view must be
     * attached, since every branch uses view.getHostResources().
     */
    public void changePassword(EditText oldPwd,EditText pwd,EditText againPwd) {
        if (TextUtils.isEmpty(oldPwd.getText())) {
            view.showFieldError(oldPwd, view.getHostResources().getString(R.string.old_pwd_not_null));
            return;
        }
        if (TextUtils.isEmpty(pwd.getText())) {
            view.showFieldError(pwd, view.getHostResources().getString(R.string.new_pwd_not_null));
            return;
        }
        // Counts characters: "abc12" has length 5, so new_pwd_not_less_than is shown with "6"
        // filled in.
        if (pwd.getText().length() < 6) {
            view.showFieldError(pwd, String.format(view.getHostResources().getString(R.string.new_pwd_not_less_than), "6"));
            return;
        }
        // A new password that StringUtils.isNumeric accepts is rejected with
        // new_pwd_not_only_number, even when it is long enough.
        if (StringUtils.isNumeric(pwd.getText().toString())) {
            view.showFieldError(pwd, view.getHostResources().getString(R.string.new_pwd_not_only_number));
            return;
        }
        // The pattern comes from a string resource, so the allowed form changes with that
        // resource, not with this code.
        if (!pwd.getText().toString().matches(view.getHostResources().getString(R.string.matches_pwd))) {
            view.showFieldError(pwd, view.getHostResources().getString(R.string.new_pwd_format_error));
            return;
        }

        if (TextUtils.isEmpty(againPwd.getText())) {
            view.showFieldError(againPwd, view.getHostResources().getString(R.string.put_new_pwd_again));
            return;
        }
        // A mismatch concerns two fields, so it is reported as a toast rather than on one field.
        if (!pwd.getText().toString().equals(againPwd.getText().toString())) {
            view.showToast(view.getHostResources().getString(R.string.again_new_pwd_not_same));
            return;
        }
        // Only encoded values leave the presenter. The user id comes from UserInfo, not from
        // any field.
        String oldPwdEncode = StringCodecUtil.encode(oldPwd.getText().toString());
        String newPwdEncode = StringCodecUtil.encode(pwd.getText().toString());
        // The old password is only checked for being non-empty here; whether it is correct is
        // decided by the server's response.
        AcademicApi.getInstance().resetPasswordByOldPassword(UserInfo.getInstance().getUserId(), oldPwdEncode, newPwdEncode,
                new ResponseObserver<>(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String status) {
                        // On success, control goes back to the view through showSuccess. The
                        // status string is not checked.
                        view.showSuccess();
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.showToast(msg);
                    }
                }, view.getHostActivity()));
    }

    public void resetPassword(EditText verifyCode,EditText inputPwd,EditText againPwd) {
        // resetPassword first needs a phone in UserInfo. Its error is shown on the code field
        // because the form has no phone field.
        if (TextUtils.isEmpty(UserInfo.getInstance().getPhone())) {
           view.showFieldError(verifyCode,"未绑定手机号");
            return;
        }
        if (TextUtils.isEmpty(verifyCode.getText())) {
            view.showFieldError(verifyCode,"验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(inputPwd.getText())) {
            view.showFieldError(inputPwd, view.getHostResources().getString(R.string.new_pwd_not_null));
            return;
        }
        if (inputPwd.getText().length() < 6) {
            view.showFieldError(inputPwd, String.format(view.getHostResources().getString(R.string.new_pwd_not_less_than), "6"));
            return;
        }
        if (StringUtils.isNumeric(inputPwd.getText().toString())) {
            view.showFieldError(inputPwd, view.getHostResources().getString(R.string.new_pwd_not_only_number));
            return;
        }
        if (!inputPwd.getText().toString().matches(view.getHostResources().getString(R.string.matches_pwd))) {
            view.showFieldError(inputPwd, view.getHostResources().getString(R.string.new_pwd_format_error));
            return;
        }

        if (TextUtils.isEmpty(againPwd.getText())) {
            view.showFieldError(againPwd, view.getHostResources().getString(R.string.put_new_pwd_again));
            return;
        }
        if (!inputPwd.getText().toString().equals(againPwd.getText().toString())) {
            view.showToast(view.getHostResources().getString(R.string.again_new_pwd_not_same));
            return;
        }
        // The code is sent as typed; only the new password is encoded.
        String code = verifyCode.getText().toString();
        String newPassword = StringCodecUtil.encode(inputPwd.getText().toString());
        // The phone sent is the same UserInfo phone checked at the start of this method.
        AcademicApi.getInstance().resetPasswordByPhone(UserInfo.getInstance().getUserId(), UserInfo.getInstance().getPhone(), code, newPassword,
                new ResponseObserver<>(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String msg) {
                        view.showSuccess();
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.showToast(msg);
                    }
                }, view.getHostActivity()));
    }

    public void sendVerificationCode(TextView verifyCode) {
        String userId = UserInfo.getInstance().getUserId();
        String phoneNum = UserInfo.getInstance().getPhone();
        // Uses UserInfo's current user id and phone. The TextView is touched only on success.
        AcademicApi.getInstance().sendSmsCode(userId, phoneNum, new ResponseObserver<>(new HttpCallback<String>() {
            @Override
            public void onSuccess(String msg) {
                // The countdown starts only after the server accepts the send, so a failed send
                // leaves the TextView as it was.
                CodeCountDownTimer.startCountDownDefault(verifyCode);
                view.showToast("发送成功");
            }
            @Override
            public void onFailure(String msg) {
                view.showToast(msg);
            }
        },view.getHostActivity()));
    }
}
