/*
 * Application class that stores itself in a static field for global context access, registers a
 * lifecycle tracker for foreground state, and installs LeakCanary outside its analyzer process.
 * initPushListener is not called here; when it is called in the main process, offline pushes are
 * shown only for messages set to receive and notify.
 */
package com.zalvator.edu.base;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.squareup.leakcanary.LeakCanary;
import com.zalvator.edu.R;
import com.zalvator.edu.utils.push.ActivityLifecycleTracker;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushNotification;
import com.tencent.qalsdk.sdk.MsfSdkUtils;

/**
 * MyApplication单例类
 */
public class MyApplication extends MultiDexApplication {
    public static MyApplication instance;
    public static boolean enabled = true;
    public boolean hasLiveNotice;
    public boolean liveNoticeShown;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so getAppContext works for anything the later setup steps run.
        instance = this;
        // 前后台状态（MessageNotifier 在前台时不弹通知）
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker.getInstance());
        initSdk();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public void initPushListener() {
        if (MsfSdkUtils.isMainProcess(this)) {
            TIMManager.getInstance().setOfflinePushListener((TIMOfflinePushNotification notification) -> {
                if (notification.getGroupReceiveMsgOpt() == TIMGroupReceiveMessageOpt.ReceiveAndNotify) {
                    //消息被设置为需要提醒
                    notification.doNotify(getApplicationContext(), R.mipmap.ic_launcher);
                }
            });
        }
    }

    /**
     * 获取app全局context
     *
     * @return
     */
    public static Context getAppContext() {
        // Valid only after onCreate has set instance; earlier calls throw NullPointerException.
        return instance.getApplicationContext();
    }

    public static Context getContext() {
        return getAppContext();
    }

    private void initSdk() {
        // LeakCanary runs its heap analysis in a separate process, and the app's own setup is
        // skipped there.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        LeakCanary.install(this);
    }
}
