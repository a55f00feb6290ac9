/*
 * Validates password form fields, then sends a change or reset request through StudyRepository; it
 * can also ask for an SMS code to the current user's phone. Validation stops at the first failing
 * rule and reports it through the view, against the field or as a general message, so at most one
 * error shows per attempt. Passwords are passed through StringCodecUtil.encode before sending,
 * while the verification code goes as typed. Results return through ChangePasswordCallback,
 * ResetPasswordCallback or SendCodeCallback, so attachView must run first.
 */
package app.mine.presenter;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import app.api.StudyRepository;
import app.mine.view.ChangePwdView;
import app.session.UserInfo;
import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.utils.StringCodecUtil;
import com.zalvator.edu.utils.StringUtils;
import com.zalvator.edu.utils.net.ResponseObserver;

public class PasswordPresenter implements BaseContract.Presenter<ChangePwdView> {

    ChangePwdView view;

    @Override
    public void attachView(ChangePwdView v) {
        view = v;
    }

    @Override
    public void detachView() {
        if (view != null)
            view = null;
    }

    /**
     * The checks run in this order: old password present, new password present, at least 6
     * characters, not digits only, matches the matches_pwd pattern, confirmation present,
     * confirmation equal. For example, 123456 passes the length check and then stops at the
     * digits-only rule.
     */
    public void changePassword(final EditText tvOldPwd, EditText tvNewPwd, EditText tvNewPwdAgain) {

        if (TextUtils.isEmpty(tvOldPwd.getText())) {
            view.showFieldError(tvOldPwd, view.getContext().getString(R.string.old_pwd_not_null));
            return;
        }

        if (TextUtils.isEmpty(tvNewPwd.getText())) {
            view.showFieldError(tvNewPwd, view.getContext().getString(R.string.new_pwd_not_null));
            return;
        }

        // Five characters fail and six pass. The "6" handed to the format string only fills in the
        // message, so it must be kept in step with this number.
        if (tvNewPwd.getText().length() < 6) {
            view.showFieldError(tvNewPwd, String.format(view.getContext().getString(R.string.new_pwd_not_less_than), "6"));
            return;
        }

        // Runs before the pattern check, so an all-digit password gets its own message rather than
        // the general format error.
        if (StringUtils.isNumeric(tvNewPwd.getText().toString())) {
            view.showFieldError(tvNewPwd, view.getContext().getString(R.string.new_pwd_not_only_number));
            return;
        }

        // String.matches requires the whole text to match the resource pattern, not just part of
        // it.
        if (!tvNewPwd.getText().toString().matches(view.getContext().getString(R.string.matches_pwd))) {
            view.showFieldError(tvNewPwd, view.getContext().getString(R.string.new_pwd_format_error));
            return;
        }

        if (TextUtils.isEmpty(tvNewPwdAgain.getText())) {
            view.showFieldError(tvNewPwdAgain, view.getContext().getString(R.string.put_new_pwd_again));
            return;
        }

        // A mismatch is reported as a general message rather than against a field, unlike every
        // earlier check.
        if (!tvNewPwd.getText().toString().equals(tvNewPwdAgain.getText().toString())) {
            view.showMessage(view.getContext().getString(R.string.again_new_pwd_not_same));
            return;
        }

        // Both the old and the new password are encoded before sending, so changePassword never
        // receives the typed text.
        String oldPwd = StringCodecUtil.encode(tvOldPwd.getText().toString());
        String pwd = StringCodecUtil.encode(tvNewPwd.getText().toString());

        StudyRepository.getInstance()
                .changePassword(
                        UserInfo.getInstance().getUserId(),
                        oldPwd,
                        pwd,
                        new ResponseObserver<String>(new ChangePasswordCallback(this), view.getLoadingDialog()));

    }

    /**
     * Runs the same checks as changePassword, except that the first one requires a verification
     * code instead of the old password. The request also carries the phone number from UserInfo.
     */
    public void resetPassword(final EditText etVerification, EditText tvNewPwd, EditText tvNewPwdAgain) {

        if (TextUtils.isEmpty(etVerification.getText())) {
            view.showFieldError(etVerification, "验证码不能为空");
            return;
        }

        if (TextUtils.isEmpty(tvNewPwd.getText())) {
            view.showFieldError(tvNewPwd, view.getContext().getString(R.string.new_pwd_not_null));
            return;
        }

        if (tvNewPwd.getText().length() < 6) {
            view.showFieldError(tvNewPwd, String.format(view.getContext().getString(R.string.new_pwd_not_less_than), "6"));
            return;
        }

        if (StringUtils.isNumeric(tvNewPwd.getText().toString())) {
            view.showFieldError(tvNewPwd, view.getContext().getString(R.string.new_pwd_not_only_number));
            return;
        }

        if (!tvNewPwd.getText().toString().matches(view.getContext().getString(R.string.matches_pwd))) {
            view.showFieldError(tvNewPwd, view.getContext().getString(R.string.new_pwd_format_error));
            return;
        }

        if (TextUtils.isEmpty(tvNewPwdAgain.getText())) {
            view.showFieldError(tvNewPwdAgain, view.getContext().getString(R.string.put_new_pwd_again));
            return;
        }

        if (!tvNewPwd.getText().toString().equals(tvNewPwdAgain.getText().toString())) {
            view.showMessage(view.getContext().getString(R.string.again_new_pwd_not_same));
            return;
        }

        // The code is sent as typed; only the new password is encoded.
        String code = etVerification.getText().toString();

        String pwd = StringCodecUtil.encode(tvNewPwd.getText().toString());

        StudyRepository.getInstance().resetPasswordByPhone(
                UserInfo.getInstance().getUserId(),
                UserInfo.getInstance().getPhone(),
                code, pwd,
                new ResponseObserver<String>(new ResetPasswordCallback(this), view.getLoadingDialog()));

    }

    /**
     * The TextView goes to SendCodeCallback, so the countdown starts only after the SMS request
     * succeeds. The code is sent to the phone stored in UserInfo, not to a typed number.
     */
    public void sendVerificationCode(TextView tvSendVerificationCode){

        String userId = UserInfo.getInstance().getUserId();
        String phone = UserInfo.getInstance().getPhone();
        StudyRepository.getInstance().sendSms(userId, phone,
                        new ResponseObserver<>(new SendCodeCallback(this, tvSendVerificationCode), view.getLoadingDialog()));
    }

}
