/*
 * Callback contract for HTTP work: subclasses must implement progress, finish, error and view
 * attachment, while failure, start, cancel and retry default to doing nothing.
 */
package com.zalvator.edu.utils.net.progress;

/**
 * des:回调封装
 */
public abstract class HttpCallback<T> {

    public abstract void onProgress(long progress, long total);

    public void onFailure(Throwable e) {
    }

    public void onStart() {
    }

    public abstract void onFinish();

    public abstract void onError();

    public void onCancel() {
    }

    public void onRetry() {
    }

    public abstract void attachView(T recyclerView);
}
