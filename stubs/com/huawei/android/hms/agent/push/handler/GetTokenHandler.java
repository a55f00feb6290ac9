/*
 * Stand-in for Huawei HMS Agent's GetTokenHandler (HMS push, not served on Maven Central; push
 * services are not rebuilt here): told the result code of a token request.
 */
package com.huawei.android.hms.agent.push.handler;

public interface GetTokenHandler {
    void onResult(int rtnCode);
}
