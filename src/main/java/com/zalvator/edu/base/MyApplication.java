package com.zalvator.edu.base;

import android.content.Context;
import android.support.e.b_2;

import com.zalvator.edu.R;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushNotification;
import com.tencent.qalsdk.sdk.MsfSdkUtils;

/**
 * MyApplication单例类
 */
public class MyApplication extends b_2 {
    /**
     * Set in onCreate. Until then getInstance returns null and getAppContext throws.
     */
    public static MyApplication instance;
    public static boolean enabled = true;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before initSdk so the static accessors already work during setup.
        instance = this;
        initSdk();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public void initPushListener() {
        // The push listener is registered only in the main process.
        if (MsfSdkUtils.isMainProcess(this)) {
            TIMManager.getInstance().setOfflinePushListener((TIMOfflinePushNotification notification) -> {
                // Notifies only for messages whose receive option is set to notify.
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
        return instance.getApplicationContext();
    }

    private void initSdk() {
        if (com.c.a.a_2.a((Context) this)) {
            return;
        }
        com.c.a.a_2.a(this);
    }
}
