/*
 * Appends an os parameter of "2" and the current user id to the query string of every request it
 * sees, keeping method, body and headers unchanged.
 */
package com.zalvator.edu.utils.net;

import android.text.TextUtils;

import app.session.UserInfo;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 添加公共参数的拦截器的设置
 * 自己新建一个拦截器去实现逻辑，需要实现 Interceptor 接口
 * 重写 intercept 方法
 */

public class CommonParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // addQueryParameter appends, so a URL that already carries os or userId gets a second
        // value. An empty user id turns into null, which adds the name with no value.
        HttpUrl originalHttpUrl = request.url();
        // 通过 newBuilder() 添加公共参数
        HttpUrl.Builder httpUrlBuilder = originalHttpUrl.newBuilder()
                .scheme(originalHttpUrl.scheme())
                .host(originalHttpUrl.host())
                .addQueryParameter("os", "2")
                .addQueryParameter("userId", TextUtils.isEmpty(UserInfo.getInstance().getUserId()) ? null : UserInfo.getInstance().getUserId());

        Request.Builder requestBuilder = request.newBuilder().method(request.method(), request.body()).url(httpUrlBuilder.build());
        Request build = requestBuilder.build();
        return chain.proceed(build);
    }
}
