/*
 * Shows a non-cancellable alert on the activity at the top of ActivityStack. The confirm button is
 * the only way out; it passes that same activity to LoginManager, calls releaseDialog and then
 * restartToSplash.
 */
package com.zalvator.edu.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.zalvator.edu.R;
import com.zalvator.edu.base.ActivityStack;
import com.zalvator.edu.ui.main.LoginManager;

/**
 * 账号失效（被删除、资料变更）时在当前页面提示，确认后退出登录回到启动页
 */
public class LogoutDialog {

    public static void showMessage(String message) {
        Activity activity = ActivityStack.getInstance().currentActivity();
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.confirm, (dialog, which) ->
                        LoginManager.create(activity).releaseDialog().restartToSplash(activity))
                .show();
    }
}
