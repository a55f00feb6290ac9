/*
 * Stand-in for the Tencent IM SDK demo's LoginBusiness (presentation helper of the IM SDK, absent from the tree;
 * the SDK is not served for the JVM: the served client needs Android ARM native libraries and Tencent's cloud): IM
 * login with identifier and signature, and logout, through TIMManager.
 */
package com.tencent.qcloud.business;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

public class LoginBusiness {

    private LoginBusiness() {
    }

    public static void loginIm(String identify, String userSig, TIMCallBack callBack) {
        TIMManager.getInstance().login(identify, userSig, callBack);
    }

    public static void logout(TIMCallBack callBack) {
        TIMManager.getInstance().logout(callBack);
    }
}
