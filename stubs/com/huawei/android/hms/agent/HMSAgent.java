/*
 * Stand-in for Huawei HMS Agent's HMSAgent (HMS push, not served on Maven Central; push services
 * are not rebuilt here): init() records the application; Push.getToken() answers at once with a
 * failure code, since no HMS Core service is present to issue a push token.
 */
package com.huawei.android.hms.agent;

import android.app.Application;

import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

public final class HMSAgent {

    /** HMSAgent 未初始化 */
    private static final int RESULT_NO_INIT = -1000;
    /** 没有 HMS Core 服务可用 */
    private static final int RESULT_NO_HMS = -1009;

    private static Application application;

    private HMSAgent() {
    }

    public static boolean init(Application app) {
        if (app == null) return false;
        application = app;
        return true;
    }

    public static final class Push {
        private Push() {
        }

        public static void getToken(GetTokenHandler handler) {
            if (handler != null) handler.onResult(application == null ? RESULT_NO_INIT : RESULT_NO_HMS);
        }
    }
}
