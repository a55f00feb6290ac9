/*
 * Shown after a successful registration. Its single button restarts the app at the splash screen
 * on a fresh task.
 */
package com.zalvator.edu.ui.main.activity;

import android.content.Intent;

import butterknife.OnClick;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;

public class RegisterSucActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_suc;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setToolbarTitle("注册");
    }

    @OnClick(R.id.tv_make_experience)
    public void onViewClicked() {
        Intent intent = new Intent(this, SplashActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the current task, including the
        // register screen, so SplashActivity becomes the only one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // finish is called as well, although CLEAR_TASK already clears this activity with the
        // task.
        finish();
    }
}
