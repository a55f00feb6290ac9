/*
 * Handles the self-profile reply, the last login step. On success it copies the IM profile into
 * the session user, marks the app logged in and notifies the listener; on failure it reports the
 * IM code with a fixed localized message. Both paths close the dialog.
 */
package app.login;

import com.zalvator.edu.R;
import com.zalvator.edu.base.MyApplication;
import app.login.profile.SelfProfile;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

class ProfileCallback implements TIMValueCallBack<TIMUserProfile> {
    final LoginManager manager;
    final LoginManager.LoginListener listener;

    ProfileCallback(LoginManager manager, LoginManager.LoginListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onError(int code, String desc) {
        listener.onError(code, MyApplication.getContext().getString(R.string.login_error));
        if (manager.dialog != null)
            manager.dialog.dismiss();
    }

    @Override
    public void onSuccess(TIMUserProfile result) {
        SelfProfile.of(result).saveToUserInfo();

        // Set before onSuccess so the listener already sees a logged-in app.
        MyApplication.getInstance().setLoggedIn(true);
        listener.onSuccess();

        if (manager.dialog != null) {
            manager.dialog.dismiss();
        }
    }
}
