/*
 * Handles the account login reply, the first step of the chain that LoginManager starts. A user
 * with a type becomes the session user and course loading follows; any failure ends the chain by
 * telling the listener and closing the dialog.
 */
package app.login;

import android.text.TextUtils;

import app.session.UserInfo;
import com.zalvator.edu.utils.net.ResultCallback;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

class LoginCallback implements ResultCallback<UserInfo> {
    final LoginManager manager;
    final LoginManager.LoginListener listener;

    LoginCallback(LoginManager manager, LoginManager.LoginListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onSuccess(UserInfo result) {
        // An account with no user type stops the chain here: the dialog closes and the listener
        // is told of the failure.
        if (TextUtils.isEmpty(result.getUserType())) {
            ToastUtil.toastShortMessage("请使用教师或学生账号登录");
            listener.onError(0, "请使用教师或学生账号登录");
            if (manager.dialog != null)
                manager.dialog.dismiss();
        } else {
            // The session user must be set before loadCourses, which reads the user type from it.
            UserInfo.setInstance(result);
            manager.loadCourses(listener);
        }
    }

    @Override
    public void onError(String errorMsg) {
        listener.onError(0, errorMsg);

        if (manager.dialog != null)
            manager.dialog.dismiss();
    }
}
