/*
 * Routes the splash screen once login finishes: success opens the live broadcast screen or the
 * main screen, based on the application-wide liveMode flag, and every error returns to login.
 */
package com.zalvator.edu.ui.main.activity;

import app.login.LoginManager;

import com.zalvator.edu.base.MyApplication;

class SplashLoginCallback implements LoginManager.LoginListener {

    private final SplashActivity activity;

    SplashLoginCallback(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (MyApplication.getInstance().liveMode) {
            activity.goLiveBroadcast();
        } else {
            activity.goMain();
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // Only error code 6208 shows a message before going to login; all other codes go straight
        // to login.
        if (errorCode == 6208) {
            activity.showMessage("账号在其他设备上登录，请重新登陆");
        }
        activity.goLogin();
    }
}
