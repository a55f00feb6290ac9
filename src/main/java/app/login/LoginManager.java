/*
 * Runs login as a chain of asynchronous steps: account login, course list, IM login, then self
 * profile. Each step's callback calls the next package-private method here, and any failure
 * reports to the listener and dismisses the shared progress dialog. Dismissing that dialog also
 * drops the singleton, so the next getInstance builds a fresh manager.
 */
package app.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import app.api.UserApi;
import app.session.UserInfo;
import com.zalvator.edu.base.MyApplication;
import com.zalvator.edu.ui.course.bean.Course;
import com.zalvator.edu.ui.main.activity.SplashActivity;
import com.zalvator.edu.utils.net.CallbackWrapper;
import com.zalvator.edu.utils.net.LiveApiClient;
import com.zalvator.edu.utils.PreferenceUtils;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.qcloud.tim.uikit.TUIKit;

import java.util.List;

public class LoginManager {
    private static LoginManager instance;
    /**
     * Shared with the callbacks; it is null when no context was given or after reset, so each
     * callback checks before dismissing.
     */
    ProgressDialog dialog;

    public static LoginManager getInstance() {
        if (instance == null)
            instance = new LoginManager();

        return instance;
    }

    private void initDialog(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        // the singleton is dropped once the progress dialog closes
        dialog.setOnDismissListener(d -> instance = null);
    }

    private void setDialogMessage(String msg) {
        if (dialog == null) {
            return;
        }
        dialog.setMessage(msg);
    }

    /**
     * Replays login with the name and password saved in preferences.
     */
    public void login(Context context, final LoginListener listener) {
        final String userName = PreferenceUtils.getString("userName");
        final String userPwd = PreferenceUtils.getString("userPwd");

        loginWithPassword(context, userName, userPwd, listener);
    }

    /**
     * Drops the dialog reference without dismissing it, so later callbacks skip dismissal; returns
     * this for chaining.
     */
    public LoginManager reset() {
        dialog = null;
        return this;
    }

    public void loginWithPassword(Context context, String userName,
                                  String userPwd, LoginListener listener){

        // A null context runs the whole login chain with no progress dialog.
        if (context != null) {
            initDialog(context);
            setDialogMessage("正在登录中,请稍后...");
            dialog.show();

        }

        UserApi.getInstance().login(userName, userPwd, new CallbackWrapper<>(new LoginCallback(this, listener)));
    }

    /**
     * Reads the user type from the session user that LoginCallback has just set.
     */
    final void loadCourses(LoginManager.LoginListener listener) {
        UserApi.getInstance().getCourses(UserInfo.getInstance().getUserType(),
                new CallbackWrapper<List<Course>>(new CourseListCallback(this, listener)));
    }

    /**
     * Signs in to TUIKit with the user id and getUrlSig value from the session user.
     */
    final void loginIm(LoginListener listener) {
        TUIKit.login(UserInfo.getInstance().getUserId(), UserInfo.getInstance().getUrlSig(),
                new ImLoginCallback(this, listener));
    }

    void loadSelfProfile(LoginListener listener) {
        TIMFriendshipManager.getInstance().getSelfProfile(new ProfileCallback(this, listener));
    }

    /**
     * Clears the saved password, user id, stored user info and API login info, then opens
     * SplashActivity as a fresh task and finishes this activity.
     */
    public void logout(Activity context) {
        PreferenceUtils.saveObject("userPwd", "");
        UserInfo.getInstance().setUserId(null);
        PreferenceUtils.saveInfo(context, "userInfo", null);
        LiveApiClient.getInstance().setLoginInfo(null);

        MyApplication.getInstance().loggedIn = false;
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        context.finish();
    }

    public interface LoginListener {
        void onSuccess();

        void onError(int code, String error);
    }
}
