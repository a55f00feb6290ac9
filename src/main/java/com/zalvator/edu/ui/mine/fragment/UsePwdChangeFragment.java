/*
 * Changes the password using the old one. The presenter receives the old-password field and both
 * new-password fields on confirm, and reports back through ChangePwdView. On success the app
 * forgets the saved password and user id, clears the friendship and group caches, and restarts at
 * the splash screen in a fresh task.
 */
package com.zalvator.edu.ui.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import app.login.profile.FriendshipCache;
import app.login.profile.GroupCache;
import app.mine.presenter.PasswordPresenter;
import app.mine.view.ChangePwdView;
import app.session.UserInfo;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseFragment;
import com.zalvator.edu.ui.main.activity.SplashActivity;
import com.zalvator.edu.utils.KeyboardUtil;
import com.zalvator.edu.utils.PreferenceUtils;

public class UsePwdChangeFragment extends BaseFragment<PasswordPresenter> implements ChangePwdView {
    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_new_pwd_again)
    EditText etNewPwdAgain;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_use_pwd_change;
    }

    @Override
    protected PasswordPresenter createPresenter() {
        return new PasswordPresenter();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        // The fields themselves are passed, so the presenter can both read them and name the
        // failing one in showFieldError.
        presenter.changePassword(etOldPwd, etNewPwd, etNewPwdAgain);
    }

    @Override
    public void showFieldError(EditText et, String s) {
        // Focus and keyboard go to the field the presenter rejected.
        et.requestFocus();
        KeyboardUtil.showKeyboard(getBaseActivity(), et);
        showToast(s);
    }

    @Override
    public void showSuccess() {
        showToast(getString(R.string.change_success));
        PreferenceUtils.saveObject("userPwd", "");
        UserInfo.getInstance().setUserId(null);
        // Besides the saved password and user id, both profile caches are emptied before the
        // restart.
        FriendshipCache.getInstance().clear();
        GroupCache.getInstance().release();
        Intent intent = new Intent(getBaseActivity(), SplashActivity.class);
        // The flags clear the whole task, so Back cannot reopen screens from the old session.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getBaseActivity().finish();
    }
}
