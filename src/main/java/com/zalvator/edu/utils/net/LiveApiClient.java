/*
 * Builds one OkHttp client and a Retrofit ApiService for the live platform, and wraps RxJava
 * requests so they run on the io scheduler and report on the main thread. A header interceptor
 * reads the stored LBLogin on every request, so setLoginInfo changes the token for all later
 * requests without rebuilding anything. Wrapped responses are unpacked into ResponseObserver
 * calls, except the expired-login code, which goes to a TagListener. openWebSocket reuses the same
 * client for the chat socket.
 */
package com.zalvator.edu.utils.net;

import app.live.listener.TagListener;
import app.remote.repo.api.ApiService;

import com.zalvator.edu.base.ApiResponse;
import com.zalvator.edu.ui.live_broadcast.bean.LBLogin;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 直播平台的网络请求：接口地址取系统属性 edu.liveBaseUrl，登录直播平台后每个请求在请求头 CToken 中带上直播令牌；
 * 返回码 -2 表示直播登录已过期，带 tag 的请求交回 receiver 重新登录后再发。
 */
public class LiveApiClient {

    public static final String BASE_URL = "https://live.edu-platform.example/v11/";

    /**
     * The holder class is loaded on the first getInstance call, giving lazy creation without
     * locking.
     */
    private static class SingletonHolder {
        private static final LiveApiClient INSTANCE = new LiveApiClient();
    }

    public static LiveApiClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private final OkHttpClient client;
    private final ApiService apiService;
    private LBLogin loginInfo;

    private LiveApiClient() {
        client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder()
                                .addHeader("Accept", "application/json");
                        // 登录直播平台后带上直播令牌
                        LBLogin login = loginInfo;
                        if (login != null && login.getCToken() != null) {
                            builder.addHeader("CToken", login.getCToken());
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        apiService = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(System.getProperty("edu.liveBaseUrl", BASE_URL))
                .build()
                .create(ApiService.class);
    }

    public ApiService getApiService() {
        return apiService;
    }

    public LBLogin getLoginInfo() {
        return loginInfo;
    }

    public void setLoginInfo(LBLogin loginInfo) {
        this.loginInfo = loginInfo;
    }

    /**
     * 带 resultCode/extMessage/data 外壳的请求
     */
    public <T> void request(Observable<ApiResponse<T>> observable, ResponseObserver<T> observer) {
        // No receiver is given, so a "-2" code here falls through to onFailure like any other
        // error code.
        requestWithTimeout(observable, observer, null, 0);
    }

    /**
     * 返回体没有外壳的请求（如 kinds.json、加入直播）
     */
    public <T> void requestRaw(Observable<T> observable, ResponseObserver<T> observer) {
        // The observer gets the body as it is; no result code is checked, and network errors reach
        // its onError.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 同 request；直播登录过期（-2）时不回调 observer，而是 receiver.onTagSelected(tag)，由它重新登录后再发一次
     */
    public <T> void requestWithTimeout(Observable<ApiResponse<T>> observable, ResponseObserver<T> observer,
                                       TagListener receiver, int tag) {
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        observer.onSubscribe(d);
                    }

                    @Override
                    public void onNext(ApiResponse<T> response) {
                        // Code "0" with data, or with extMessage "success", calls onNext with the
                        // data, which may be null in the second case. Code "0" with null data and
                        // any other message is a failure. "-2" with a receiver goes to the
                        // receiver. Any other code, including null, is a failure that carries
                        // extMessage or the fallback text.
                        if ("0".equals(response.getResultCode())) {
                            if (response.getData() == null && !"success".equals(response.getExtMessage())) {
                                observer.onFailure(response.getExtMessage() == null ? "错误:" : response.getExtMessage());
                            } else {
                                observer.onNext(response.getData());
                            }
                        } else if ("-2".equals(response.getResultCode()) && receiver != null) {
                            // For this response the observer gets neither onNext nor onFailure,
                            // but onComplete still follows and hides its loading dialog.
                            receiver.onTagSelected(tag);
                        } else {
                            observer.onFailure(response.getExtMessage() == null ? "错误:" : response.getExtMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        observer.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        observer.onComplete();
                    }
                });
    }

    /**
     * 打开直播聊天 socket；设置了系统属性 edu.liveChatUrl（如 ws://127.0.0.1:8081）时，连到它的同一路径上
     */
    public WebSocket openWebSocket(String url, WebSocketListener listener) {
        String chatBase = System.getProperty("edu.liveChatUrl");
        if (chatBase != null) {
            HttpUrl given = HttpUrl.get(url.replaceFirst("^ws", "http"));
            HttpUrl base = HttpUrl.get(chatBase.replaceFirst("^ws", "http"));
            url = given.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
        }
        // OkHttp takes an http or https URL for a WebSocket request and performs the upgrade, so
        // the rewritten URL can be used directly. The socket shares the client's timeouts.
        return client.newWebSocket(new Request.Builder().url(url).build(), listener);
    }
}
