package com.zalvator.edu.base;

import android.os.Bundle;
import android.util.Log;

/**
 * 不使用MVP模式的简洁Activity
 */
public abstract class BaseSimpleActivity extends android.support.v7.app.c_2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("currentActivity",this.getClass().getSimpleName());
        // Pushed here and removed in onDestroy.
        ActivityStack.getInstance().pushActivity(this);
        // A layout id of 0 skips setContentView, leaving the subclass to set content in initView.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }

        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().finishActivity(this);
    }

    /**
     * 获取布局文件ID
     *
     * @return id
     */
    protected abstract int getLayoutId();

    /**
     * 界面初始化
     */
    protected abstract void initView();

}
