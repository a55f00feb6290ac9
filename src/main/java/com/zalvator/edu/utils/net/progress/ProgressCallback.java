package com.zalvator.edu.utils.net.progress;

/**
 * Request lifecycle callbacks. onStart, onError, onCancel and onFinish default to doing nothing;
 * the rest must be implemented.
 */
public abstract class ProgressCallback<T> {

    public void onStart() {
    }

    public void onError(Throwable exception) {
    }

    public void onCancel() {
    }

    public void onFinish() {
    }

    public abstract void onRequest();

    public abstract void onResponse();

    /**
     * 请求成功
     *
     * @param result 成功信息
     */
    public abstract void onSuccess(T result);

    /**
     * 请求进度
     *
     * @param progress 当前进度
     * @param total    总进度
     */
    public abstract void onProgress(long progress, long total);
}
