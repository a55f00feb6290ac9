/*
 * Start-up screen that decides where the user goes next. initViews registers push, clears
 * notifications and, on API 23 and above, requests phone-state and storage permissions that are
 * not yet granted. initPushAndLogin runs only when nothing is missing or when the permission
 * callback reports a grant. It starts the IM SDK, installs its user config with status and
 * connection listeners, and then logs in with stored credentials or falls back to the login
 * screen. Login success and confirming the forced-offline dialog both lead to MainActivity and
 * close this screen.
 */
package com.zalvator.edu.ui.main.activity;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.zalvator.edu.R;
import com.zalvator.edu.base.ActivityStack;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.base.MyApplication;
import com.zalvator.edu.ui.main.LoginManager;
import com.zalvator.edu.utils.SharedPrefsUtils;
import com.zalvator.edu.utils.StatusBarUtils;
import com.zalvator.edu.widget.dialog.SelectDialog;
import com.huawei.android.hms.agent.HMSAgent;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.qcloud.business.InitBusiness;
import com.tencent.qcloud.event.FriendshipEvent;
import com.tencent.qcloud.event.GroupEvent;
import com.tencent.qcloud.event.MessageEvent;
import com.tencent.qcloud.event.RefreshEvent;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页
 *
 */

public class SplashActivity extends BaseActivity {
    private static final String TAG = "SplashActivity";

    /**
     * Holds the delayed jump to the login screen so onDestroy can cancel it.
     */
    private Handler handler;

    //对话框请求码
    private int dialogRequestCode = 200;
    private final int defaultResult = 0;

    @Override
    protected BaseContract.Presenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {

        //注册华为推送
        MyApplication.getInstance().initPushListener();
        // Push registration runs before the permission check, so it happens even if the user later
        // refuses permissions.
        HMSAgent.init(MyApplication.getInstance());

        cancelNotifications();
        //设置状态栏
        StatusBarUtils.setStatusBarColor(this, getStatusBarTint());
        List<String> permissions = new ArrayList<>();
        // Runtime permission requests apply only from Android 6.0; older versions grant them at
        // install and go straight on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissions.size() == 0) {
                initPushAndLogin();
            } else {
                // Request code 0 is the case handled in onRequestPermissionsResult.
                requestPermissions(permissions.toArray(new String[permissions.size()]), 0);
            }
        } else {
            initPushAndLogin();
        }
    }

    //初始化推送和登录
    private void initPushAndLogin() {
        SharedPreferences pref = getSharedPreferences("data", MODE_PRIVATE);
        // The IM SDK log level is read from the "data" preferences and defaults to the ordinal of
        // DEBUG.
        int sdkLogLvl = pref.getInt("loglvl", TIMLogLevel.DEBUG.ordinal());
        InitBusiness.start(getApplicationContext(), sdkLogLvl);

        // The user config is installed before login, so the offline and expiry listeners are
        // already active once the session starts.
        initUserConfig();

        //登录授权
        String userName = SharedPrefsUtils.getString(activity, "userName");
        String userPwd = SharedPrefsUtils.getString(activity, "userPwd");
        // Both stored values must be non-empty to try an automatic login; otherwise the login
        // screen opens.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userPwd)) {
            loginUser(userName, userPwd);
        } else {
            goToLogin();
        }
    }

    //设置 IM 用户状态和连接监听
    private void initUserConfig() {
        TIMUserConfig userConfig = new TIMUserConfig();
        userConfig.setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                // Opens DialogActivity for a result; RESULT_OK then sends the user to
                // MainActivity.
                showForceOfflineDialog();
            }

            @Override
            public void onUserSigExpired() {
                // The dialog is shown on whatever activity is on top of ActivityStack, not on this
                // one. Confirming it shows a toast and goes to the login screen.
                SelectDialog.newInstance()
                        .setMessage(getString(R.string.tls_expire))
                        .setListener(() -> {
                            showToast("票据过期，需要重新登录");
                            goToLogin();
                        })
                        .setMargin(60)
                        .setOutCancel(false)
                        .show(ActivityStack.getInstance().currentActivity().getSupportFragmentManager());
            }
        }).setConnectionListener(new TIMConnListener() {
            @Override
            public void onConnected() {
                Log.i(TAG, "onConnected");
            }

            @Override
            public void onDisconnected(int code, String desc) {
                Log.i(TAG, "onDisconnected");
            }

            @Override
            public void onWifiNeedAuth(String name) {
                Log.i(TAG, "onWifiNeedAuth");
            }
        });
        // Each event helper takes a config and returns one that the next helper extends. The
        // message helper's result is the config registered with TIMManager. RefreshEvent's return
        // value is not used, so the friendship helper starts from the original userConfig.
        RefreshEvent.getInstance().init(userConfig);
        TIMUserConfig friendshipConfig = FriendshipEvent.getInstance().init(userConfig);
        TIMUserConfig groupConfig = GroupEvent.getInstance().init(friendshipConfig);
        TIMUserConfig messageConfig = MessageEvent.getInstance().init(groupConfig);
        TIMManager.getInstance().setUserConfig(messageConfig);
    }

    public void navigateToMain() {
        Intent intent = new Intent(activity, MainActivity.class);
        startActivity(intent);
        // Finishing removes the splash, so back from MainActivity does not return to it.
        finish();
    }

    //跳转到登录页
    public void goToLogin() {
        //创建一个Handler,该Handler属于主线程
        handler = new Handler();
        //导航到登录页
        handler.postDelayed(() -> {
            // Runs after 1000 ms, then the splash finishes.
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            finish();
        }, 1000);
    }

    //被踢下线
    public void showForceOfflineDialog() {
        Intent intent = new Intent(activity, DialogActivity.class);
        startActivityForResult(intent, dialogRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the dialog leads to MainActivity; any other result leaves the user
        // on this screen.
        if (dialogRequestCode == requestCode) {//对话框返回
            if (resultCode == RESULT_OK) {//确定
                navigateToMain();
            }
        }
    }

    // 申请权限处理回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // Only the first grant result decides. An empty array, as when the request is
                // cancelled, counts as a denial and closes the splash after a toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initPushAndLogin();
                } else {
                    showToast(getString(R.string.need_permission));
                    finish();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //清除通知
    private void cancelNotifications() {
        NotificationManager nm = (NotificationManager) MyApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        assert nm != null;
        nm.cancelAll();
        // Also clears the notifications posted by the MiPush client.
        MiPushClient.clearNotification(getApplicationContext());
    }


    //登录请求
    public void loginUser(final String userName, String userPwd) {
        LoginManager.create(activity)
                .releaseDialog()
                .login(userName, userPwd, new LoginManager.LoginCallback() {
                    @Override
                    public void onSuccess() {
                        navigateToMain();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // For code 6208 nothing happens: there is no toast and no redirect, so the
                        // splash stays open. Any other failure shows the message and goes to the
                        // login screen.
                        if (code == 6208) {//错误码 6208 时不处理

                        } else {
                            showToast(msg);
                            goToLogin();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Drops a pending login-screen jump so it cannot start LoginActivity after this activity
        // is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
