/*
 * OkHttp interceptor that lets the request proceed, then rebuilds the response with its body
 * wrapped in a ProgressResponseBody, so the given listener sees read progress as the body is
 * consumed.
 */
package com.zalvator.edu.utils.net.progress;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

/**
 * des:进度拦截器
 */

public class ProgressInterceptor implements Interceptor {

    private ProgressListener listener;

    public ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder()
                .body(new ProgressResponseBody(response.body(), listener))
                .build();
    }
}
