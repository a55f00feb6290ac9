/*
 * Lightweight base activity without a presenter. onCreate registers the activity with
 * ActivityStack, sets the layout and calls initView, and onDestroy removes it from the stack
 * again.
 */
package com.zalvator.edu.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.zalvator.edu.utils.ToastUtils;

/**
 * 不使用MVP模式的简洁Activity
 */
public abstract class BaseSimpleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("currentActivity",this.getClass().getSimpleName());
        ActivityStack.getInstance().pushActivity(this);
        // A layout id of 0 skips setContentView, leaving initView to build or set the content
        // itself.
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

    public void showToast(String s) {
        ToastUtils.showToast(MyApplication.getAppContext(), s);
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
