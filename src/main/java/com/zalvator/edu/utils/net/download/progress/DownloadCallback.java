/*
 * Adapts HttpCallback for downloads. The final attachView forwards each result to onSuccess, so
 * subclasses implement onSuccess and cannot override attachView.
 */
package com.zalvator.edu.utils.net.download.progress;

import com.zalvator.edu.utils.net.progress.HttpCallback;

/**
 * 下载回调：即 HttpCallback，下载完成时的回调在这里叫 onSuccess（HttpCallback 中为 attachView）
 */
public abstract class DownloadCallback<T> extends HttpCallback<T> {

    /**
     * 下载完成
     */
    public abstract void onSuccess(T data);

    @Override
    public final void attachView(T data) {
        onSuccess(data);
    }
}
