/*
 * Holds one process-wide Retrofit client. Its OkHttp stack caches up to 50 MB and, on every call
 * and in this order, applies the cache rules, adds JSON headers and the token, and appends common
 * query parameters. Both service interfaces are created from the same Retrofit instance. request
 * subscribes an API observable on the IO scheduler, delivers results on the main thread and
 * unwraps ApiResponse: result code "0" passes the data to the observer, "302" shows a logout
 * dialog, and any other code becomes onFailure with the server message.
 */
package com.zalvator.edu.utils.net;

import app.session.UserInfo;
import com.zalvator.edu.api.service.ApiService;
import com.zalvator.edu.base.ApiResponse;
import com.zalvator.edu.base.MyApplication;
import com.zalvator.edu.widget.dialog.LogoutDialog;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpManager {

    /**
     * Read once, when the constructor builds Retrofit; changing it afterwards does not affect the
     * existing instance.
     */
    public static String baseUrl = "http://api.example/mobile-interface/";

    /**
     * The holder class is initialised on the first getInstance call, so the client is built lazily
     * and only once, guarded by the JVM's class initialisation.
     */
    private static class SingletonHolder {
        private static final HttpManager INSTANCE = new HttpManager();
    }

    public String tag = "HttpMethods";

    public static HttpManager getInstance() {
        return HttpManager.SingletonHolder.INSTANCE;
    }

    private OkHttpClient.Builder okHttpBuilder;
    private Retrofit retrofit;
    private ApiService apiService;
    /**
     * Passed to retry; 0 means a failed call is not resubscribed.
     */
    private int retryCount = 0;

    private HttpManager() {
        okHttpBuilder = new OkHttpClient.Builder();

        // 50 * 1024 * 1024 = 52,428,800 bytes on disk.
        int cacheSize = 50 * 1024 * 1024;

        File file = new File(MyApplication.getAppContext().getExternalCacheDir(), "yourApkName");

        Cache cache = new Cache(file, cacheSize);

        Interceptor cacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // With no network, the request is forced to use the cache; if nothing is cached,
                // OkHttp answers with a 504 response instead of trying the network.
                if (!NetworkUtils.isNetworkConnected()) {
                    request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                }
                Response originalResponse = chain.proceed(request);
                // Connectivity is checked again after the call, so the header written depends on
                // the network state when the response arrives.
                if (!NetworkUtils.isNetworkConnected()) {
                    int maxAge = 0;
                    originalResponse = originalResponse.newBuilder()
                            .header("Cache-Control", "public, max-age=" + maxAge)
                            .removeHeader("yourApkName")
                            .build();
                } else {
                    // tolerate 4-weeks stale
                    int maxStale = 60 * 60 * 24 * 28;

                    // 60 * 60 * 24 * 28 = 2,419,200 seconds. These Cache-Control values are
                    // written onto the response passed back up the chain.
                    originalResponse = originalResponse.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .removeHeader("yourApkName")
                            .build();
                }
                return originalResponse;
            }
        };

        // Interceptors run in the order they are added: cache rules, then headers, then common
        // parameters.
        okHttpBuilder.cache(cache).addInterceptor(cacheInterceptor);

        okHttpBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request oldRequest = chain.request();
                // 添加公共请求头
                Request.Builder requestBuilder = oldRequest.newBuilder()
                        .addHeader("Accept-Encoding", "gzip")
                        .addHeader("Accept", "application/json")
                        .addHeader("Content-Type", "application/json; charset=utf-8")
                        .method(oldRequest.method(), oldRequest.body());
                // 添加新的头
                String token = UserInfo.getCurrentToken();
                // An empty token is still sent; only null skips the header. addHeader appends
                // rather than replaces, here as well as for the headers above.
                if (token != null) {
                    requestBuilder.addHeader("token", token);
                }
                Request newRequest = requestBuilder.build();
                return chain.proceed(newRequest);
            }
        });

        okHttpBuilder.addInterceptor(new CommonParamsInterceptor());

        okHttpBuilder.connectTimeout(30, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(30, TimeUnit.SECONDS);
        okHttpBuilder.writeTimeout(30, TimeUnit.SECONDS);
        // OkHttp does not retry failed connections, and retryCount keeps the Rx retry off too.
        okHttpBuilder.retryOnConnectionFailure(false);

        // client() uses the builder's settings as they are now; interceptors added to
        // okHttpBuilder later would not reach this Retrofit.
        retrofit = new Retrofit.Builder()
                .client(okHttpBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();


        apiService = retrofit.create(ApiService.class);

    }

    public ApiService getApiService() {
        return apiService;
    }

    private app.remote.repo.api.ApiService repoApiService;

    /**
     * 接口 app.remote.repo.api.ApiService（app.api.* 调用），与 getApiService() 共用同一个 Retrofit
     */
    public app.remote.repo.api.ApiService getRepoApiService() {
        // Created on first use and then reused; it shares the client, base URL, Gson converter and
        // RxJava2 adapter with getApiService.
        if (repoApiService == null) {
            repoApiService = retrofit.create(app.remote.repo.api.ApiService.class);
        }
        return repoApiService;
    }

    public <T> void request(Observable<ApiResponse<T>> observable, ResponseObserver<T> observer) {
        // unsubscribeOn moves the disposal of the HTTP call off the main thread.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(retryCount)
                .subscribe(new Observer<ApiResponse<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        observer.onSubscribe(d);
                    }

                    @Override
                    public void onNext(ApiResponse<T> response) {
                        // The response is not forwarded directly; handleResponse decides between
                        // onNext and onFailure.
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and parsing errors reach the observer's onError, not
                        // onFailure.
                        observer.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        observer.onComplete();
                    }

                    private void handleResponse(ApiResponse<T> response) {
                        // Codes are compared as strings, and a null code goes to the failure
                        // branch.
                        if (response.getResultCode() != null && response.getResultCode().equals("0")) {
                            //当请求成功，返回数据为空，返回extres 的响应信息
                            if (response.getData() == null) {
                                // With code "0" and no data, an extMessage of "success" still
                                // counts as success and passes null to onNext; any other message
                                // becomes a failure.
                                if ("success".equals(response.getExtMessage())) {
                                    observer.onNext(response.getData());
                                } else {
                                    observer.onFailure(response.getExtMessage() == null ? "错误:" : response.getExtMessage());
                                }
                            } else {
                                observer.onNext(response.getData());
                            }
                        } else if (response.getResultCode() != null && response.getResultCode().equals("302")) {
                            // For "302" the observer gets neither onNext nor onFailure; only the
                            // stream's own onComplete follows.
                            LogoutDialog.showMessage("您的账号已被删除！！！");
                        } else {
                            // A null message falls back to the fixed text "错误:".
                            observer.onFailure(response.getExtMessage() == null ? "错误:" : response.getExtMessage());
                        }
                    }
                });
    }
}
