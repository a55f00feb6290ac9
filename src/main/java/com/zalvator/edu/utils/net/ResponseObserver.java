/*
 * Adapts RxJava's Observer to an HttpCallback, optionally showing a loading dialog from
 * subscription until the stream ends. onNext passes the value on. onError and the extra onFailure
 * both end in callback.onFailure with a message and hide the dialog, as does onComplete. The
 * stored Disposable lets dispose cancel the request and hide the dialog.
 */
package com.zalvator.edu.utils.net;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * HttpManager.request 的观察者：把解包后的结果交给 HttpCallback。
 * 第二个构造参数是请求期间显示的加载框（Dialog），或在其上显示加载框的 Context。
 */
public class ResponseObserver<T> implements Observer<T> {

    private final HttpCallback<T> callback;
    private Dialog loadingDialog;
    private Disposable disposable;

    public ResponseObserver(HttpCallback<T> callback) {
        this.callback = callback;
    }

    public ResponseObserver(HttpCallback<T> callback, Object host) {
        this(callback);
        // Any other host type, including null, means no dialog is shown.
        if (host instanceof Dialog) {
            loadingDialog = (Dialog) host;
        } else if (host instanceof Context) {
            ProgressDialog dialog = new ProgressDialog((Context) host);
            dialog.setMessage("加载中...");
            dialog.setCanceledOnTouchOutside(false);
            loadingDialog = dialog;
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        // Skips show for a caller's dialog that is already on screen.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onNext(T t) {
        // The dialog stays up after a value; onComplete, onError or onFailure hides it.
        callback.onSuccess(t);
    }

    /**
     * 服务器返回的错误信息
     */
    public void onFailure(String message) {
        dismissLoading();
        callback.onFailure(message);
    }

    /**
     * 网络或解析错误
     */
    @Override
    public void onError(Throwable e) {
        dismissLoading();
        // An exception without a message falls back to toString, so this path never passes a null
        // message.
        callback.onFailure(e.getMessage() != null ? e.getMessage() : e.toString());
    }

    @Override
    public void onComplete() {
        dismissLoading();
    }

    /**
     * 取消请求，之后不再回调
     */
    public void dispose() {
        dismissLoading();
        // Once disposed, the upstream stops calling this observer, so no success or failure
        // arrives afterwards.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
