package com.zalvator.edu.base;

import android.app.Activity;
import android.content.res.Resources;

/**
 * MVP contract: base activities and fragments implement View, and presenters are attached on
 * create and detached on destroy.
 */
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
        Resources getResources2();

        /**
         * 获取上下文
         *
         * @return Context
         */
        Activity getActivity2();

    }

    /**
     * detachView is called from onDestroy.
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
