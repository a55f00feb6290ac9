/*
 * Defines the view and presenter halves of the MVP contract that BaseActivity and BaseFragment
 * implement. A presenter receives its view through attachView and releases it in detachView. Views
 * only have to implement showToast for the default message, error and status hooks to work.
 */
package com.zalvator.edu.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;

public interface BaseContract {
    interface View {
        /**
         * 显示加载状态
         *
         * @param b
         */
        void setLoading(boolean b);

        /**
         * 显示提示信息
         *
         * @param msg
         */
        void showToast(String msg);

        /**
         * 获取资源
         *
         * @return Resources
         */
        Resources getHostResources();

        /**
         * 获取上下文
         *
         * @return Context
         */
        Activity getHostActivity();

        Activity getActivity();

        Context getContext();

        /**
         * 请求期间显示的加载框
         */
        Dialog getLoadingDialog();

        /**
         * showMessage, showError and onError all default to showToast, so an implementor overrides
         * one only to show that kind of message differently.
         */
        default void showMessage(String msg) {
            showToast(msg);
        }

        /**
         * 加载成功（tag 区分加载的内容，由 presenter 定义）
         */
        default void onLoaded(int tag) {
        }

        /**
         * 加载失败后结束（tag 同 onLoaded）
         */
        default void onFinished(int tag) {
        }

        default void showError(String msg) {
            showToast(msg);
        }

        default void onError(String msg) {
            showToast(msg);
        }

        /**
         * 状态改变（state 由 presenter 定义，如订单已创建）
         */
        default void updateState(int state) {
        }

        /**
         * 内容是否为空（为空时界面隐藏内容）
         */
        default void onEmptyChanged(boolean empty) {
        }

        /**
         * 列表是否为空
         */
        default void showEmpty(boolean empty) {
        }

    }

    /**
     * The type parameter ties a presenter to the view interface it drives; both base classes use
     * it raw.
     */
    interface Presenter<T extends View> {
        /**
         * 控制器与Activity绑定
         *
         * @param view
         */
        void attachView(T view);

        /**
         * 释放资源
         */
        void detachView();
    }
}
