/*
 * Runs login as a chain of asynchronous steps: account login, course list, IM login, own profile,
 * then push setup. Each step starts only from the previous step's success callback. Any failure
 * reports to the caller's LoginCallback and dismisses the progress dialog, which ends the chain.
 * The same dialog is shown for logout, and restartToSplash clears the saved session and starts the
 * splash screen in a fresh task. The static instance and the progress dialog are the only state
 * shared across the callbacks.
 */
package com.zalvator.edu.ui.main;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.zalvator.edu.R;
import com.zalvator.edu.api.CourseApi;
import com.zalvator.edu.base.MyApplication;
import app.session.UserInfo;
import com.zalvator.edu.ui.course.bean.Course;
import com.zalvator.edu.ui.main.activity.SplashActivity;
import app.login.profile.GroupCache;
import app.login.profile.FriendshipCache;
import app.login.profile.SelfProfile;
import com.zalvator.edu.utils.net.HttpCallback;
import com.zalvator.edu.utils.net.ResponseObserver;
import com.zalvator.edu.utils.SharedPrefsUtils;
import com.zalvator.edu.utils.ToastUtils;
import com.zalvator.edu.utils.push.MessageNotifier;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.business.LoginBusiness;
import com.tencent.qcloud.event.MessageEvent;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

/**
 * Login utils
 */

public class LoginManager {

  /**
   * Holds the manager most recently built by create; the dialog's dismiss listener sets it back to
   * null.
   */
  private static LoginManager instance;
  private ProgressDialog progressDialog;

  private LoginManager(Context context) {
    initDialog(context);
  }

  /**
   * Each call builds a new manager and a new dialog and replaces the stored instance, so no dialog
   * or state carries over between logins.
   */
  public static LoginManager create(Context context) {
    instance = new LoginManager(context);
    return instance;
  }

  /**
   * The dialog cannot be closed by touching outside it, so it stays up until a success or failure
   * callback dismisses it.
   */
  private void initDialog(Context context) {
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(context);
      progressDialog.setCanceledOnTouchOutside(false);
      progressDialog.setOnDismissListener(dialogInterface -> instance = null);
    }
  }

  /**
   * Does nothing after releaseDialog, so login and logout can also run without any visible
   * progress.
   */
  private void setDialogMessage(String msg) {
    if (progressDialog == null) return;
    progressDialog.setMessage(msg);
  }

  /**
   * Uses the credentials LoginActivity stores after a successful login; restartToSplash blanks the
   * password, so after it this sends the saved name with an empty password.
   */
  public void loginWithSavedAccount(LoginCallback loginCallback) {
    String savedUsername = SharedPrefsUtils.getString(MyApplication.getAppContext(), "userName");
    String savedPwd = SharedPrefsUtils.getString(MyApplication.getAppContext(), "userPwd");
    login(savedUsername, savedPwd, loginCallback);
  }

  /**
   * Returns this so it can be chained before a call, e.g. create(ctx).releaseDialog().login(...),
   * which then runs with every null-checked dialog call skipped.
   */
  public LoginManager releaseDialog() {
    this.progressDialog = null;
    return this;
  }

  /**
   * First step of the chain; the dialog is shown before the request and dismissed only by
   * whichever callback ends the chain.
   */
  public void login(String username, String pwd, final LoginCallback loginCallback) {
    setDialogMessage("正在登录中,请稍后...");
    if (progressDialog != null) {
      progressDialog.show();
    }
    CourseApi.getInstance().login(username, pwd,
        new ResponseObserver<UserInfo>(new HttpCallback<UserInfo>() {

          @Override
          public void onSuccess(UserInfo user) {
            // An account with no user id is rejected with error code 0 and the chain stops here.
            if (TextUtils.isEmpty(user.getUserId())) {
              ToastUtils.showToast("请使用教师或学生账号登录");
              loginCallback.onFailure(0, "请使用教师或学生账号登录");
              if (progressDialog != null) {
                progressDialog.dismiss();
              }
              return;
            }
            // 保存登录用户信息
            UserInfo.setCurrentUser(user);
            // The course request reads the user id from UserInfo, so it must come after the user
            // is stored by setCurrentUser.
            loadCourses(loginCallback);
          }

          @Override
          public void onFailure(String err) {
            loginCallback.onFailure(0, err);
            if (progressDialog != null) {
              progressDialog.dismiss();
            }
          }
        }));
  }

  // 获取课程列表
  private void loadCourses(final LoginCallback loginCallback) {
    // Uses the user id stored by the login step.
    CourseApi.getInstance().getCourses(UserInfo.getInstance().getUserId(),
        new ResponseObserver<List<Course>>(new HttpCallback<List<Course>>() {

          @Override
          public void onSuccess(List<Course> list) {
            // An empty course list counts as a failure with code 0, so an account without courses
            // never reaches IM login.
            if (list.size() <= 0) {
              loginCallback.onFailure(0, MyApplication.getAppContext().getString(R.string.not_add_any_course));
              if (progressDialog != null) {
                progressDialog.dismiss();
              }
              return;
            }
            // 保存课程信息
            UserInfo.getInstance().setCourses(list);
            // Courses are stored before IM login, so they are already in UserInfo when the
            // caller's onSuccess runs.
            loginIm(loginCallback);
          }

          @Override
          public void onFailure(String err) {
            loginCallback.onFailure(0, err);
            if (progressDialog != null) {
              progressDialog.dismiss();
            }
          }
        }));
  }

  private void loginIm(final LoginCallback loginCallback) {
    // The IM id and signature come from the UserInfo stored from the login response.
    LoginBusiness.loginIm(UserInfo.getInstance().getImId(), UserInfo.getInstance().getImSig(), new TIMCallBack() {
      @Override
      public void onError(int code, String desc) {
        String errorMsg;
        // Error 6208 gets the kicked-out message, 6200 the timeout message and every other code
        // the generic login error; the raw code is still passed to the callback.
        switch (code) {
          case 6208:
            errorMsg = MyApplication.getAppContext().getString(R.string.kick_logout);
            break;
          case 6200:
            errorMsg = MyApplication.getAppContext().getString(R.string.login_error_timeout);
            break;
          default:
            errorMsg = MyApplication.getAppContext().getString(R.string.login_error);
            break;
        }
        loginCallback.onFailure(code, errorMsg);
        if (progressDialog != null) {
          progressDialog.dismiss();
        }
      }

      @Override
      public void onSuccess() {
        loadProfile(loginCallback);
      }
    });
  }

  /**
   * Last network step; only its success runs initPush and reports success to the caller.
   */
  private void loadProfile(final LoginCallback loginCallback) {
    // 获取昵称和头像
    TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
      @Override
      public void onError(int i, String s) {
        loginCallback.onFailure(i, MyApplication.getAppContext().getString(R.string.login_error));
        if (progressDialog != null) {
          progressDialog.dismiss();
        }
      }

      @Override
      public void onSuccess(TIMUserProfile timUserProfile) {
        handleProfile(timUserProfile);
      }

      // Order matters: the profile is saved and push is set up before onSuccess, and the dialog is
      // dismissed only afterwards.
      public void handleProfile(TIMUserProfile userProfile) {
        SelfProfile.of(userProfile).saveToUserInfo();
        initPush();
        loginCallback.onSuccess();
        if (progressDialog != null) {
          progressDialog.dismiss();
        }
      }
    });
  }


  /**
   * Creates the notifier and message-event singletons, enables offline push, then registers for
   * vendor push based on Build.MANUFACTURER.
   */
  private void initPush() {
    // 初始化消息提醒和消息事件监听
    MessageNotifier.getInstance();
    MessageEvent.getInstance();
    // 开启离线推送
    setOfflinePushEnabled(true);
    // 注册push的token
    String manufacturer = Build.MANUFACTURER;
    //通过小米 push系统，为应用程序进程注册
    if (manufacturer.equals("Xiaomi") && isMainProcess()) {
      // Xiaomi registration runs only in the main process; other processes of the app skip it.
      MiPushClient.registerPush(MyApplication.getAppContext(), "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
    } else if (manufacturer.equals("HUAWEI")) {
      //通过HMSAgent/huawei 推送，向唯一的设备以请求应用程序令牌（app-token）
      HMSAgent.Push.getToken(new GetTokenHandler() {
        @Override
        public void onResult(int rtnCode) {

        }
      });
    }
  }

  /**
   * Reads the current offline-push settings, sets the flag and writes the same object back. A read
   * error is ignored, so the settings then stay as they were.
   */
  private void setOfflinePushEnabled(final boolean enabled) {
    TIMManager.getInstance().getOfflinePushSettings(new TIMValueCallBack<TIMOfflinePushSettings>() {
      @Override
      public void onError(int i, String s) {
      }

      @Override
      public void onSuccess(TIMOfflinePushSettings timOfflinePushSettings) {
        applyOfflinePushSettings(timOfflinePushSettings);
      }

      public void applyOfflinePushSettings(TIMOfflinePushSettings settings) {
        settings.setEnabled(enabled);
        TIMManager.getInstance().setOfflinePushSettings(settings);
      }
    });

  }

  // 退出登录
  public void logout(final LoginCallback loginCallback) {
    setDialogMessage("正在退出登录,请稍后...");
    if (progressDialog != null) {
      progressDialog.show();
    }
    LoginBusiness.logout(new TIMCallBack() {
      @Override
      public void onError(int code, String desc) {
        String errorMsg;
        // Only 6200 has its own message here; every other code, 6208 included, gets the generic
        // login error.
        switch (code) {
          case 6200:
            errorMsg = MyApplication.getAppContext().getString(R.string.login_error_timeout);
            break;
          default:
            errorMsg = MyApplication.getAppContext().getString(R.string.login_error);
            break;
        }
        loginCallback.onFailure(code, errorMsg);
        if (progressDialog != null) {
          progressDialog.dismiss();
        }
      }

      @Override
      public void onSuccess() {
        loginCallback.onSuccess();
        if (progressDialog != null) {
          progressDialog.dismiss();
        }
      }
    });
  }

  // 清除登录信息并重启到启动页
  public void restartToSplash(Activity activity) {
    // Only the password is blanked; the user name stays saved so LoginActivity can still prefill
    // it.
    SharedPrefsUtils.putValue(activity, "userPwd", "");
    UserInfo.getInstance().setToken(null);
    SharedPrefsUtils.putBean(activity, "userInfo", (UserInfo) null);
    // 清空历史消息
    MessageEvent.getInstance().clear();
    // 清除本地缓存
    FriendshipCache.getInstance().clear();
    // 清除im缓存
    GroupCache.getInstance().release();
    // 重新启动app
    Intent intent = new Intent(activity, SplashActivity.class);
    // 反注册push的token
    unregisterPush();
    // Runs asynchronously, so disabling offline push may complete after this activity has
    // finished.
    setOfflinePushEnabled(false);
    // NEW_TASK with CLEAR_TASK removes every activity in the task, leaving the splash screen as
    // the only one.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    activity.startActivity(intent);

    activity.finish();
  }

  /**
   * Unlike registration in initPush, the Xiaomi branch here does not check for the main process.
   */
  private static void unregisterPush() {
    String manufacturer = Build.MANUFACTURER;
    //注销小米 push系统，从应用程序中取消注册
    if (manufacturer.equals("Xiaomi")) {
      MiPushClient.unregisterPush(MyApplication.getAppContext());
    } else if (manufacturer.equals("HUAWEI")) {
      HMSAgent.Push.getToken(new GetTokenHandler() {
        @Override
        public void onResult(int rtnCode) {

        }
      });
    }
  }

  // 判断是否是主进程
  private boolean isMainProcess() {
    // The main process is the one whose process name equals the package name; the entry whose pid
    // matches this process must carry that name.
    ActivityManager am = ((ActivityManager) MyApplication.getAppContext()
        .getSystemService(Context.ACTIVITY_SERVICE));
    assert am != null;
    List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
    String mainProcessName = MyApplication.getAppContext().getPackageName();
    int myPid = android.os.Process.myPid();
    for (ActivityManager.RunningAppProcessInfo info : processInfos) {
      if (info.pid == myPid && mainProcessName.equals(info.processName)) return true;
    }
    return false;
  }

  /**
   * errorCode is 0 for account-login and course failures, and the IM error code for IM login,
   * profile and logout failures.
   */
  public interface LoginCallback {
    void onSuccess();
    void onFailure(int errorCode, String errorMsg);
  }
}
