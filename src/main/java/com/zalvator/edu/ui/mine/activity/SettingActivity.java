/*
 * Settings screen with two switches whose state is kept in shared preferences under
 * "switchDownload" and "switchPlay", plus rows that open the privacy, password, about and login
 * screens, and a logout row. Turning a switch on is saved only after the user confirms a warning
 * dialog. Turning one off is saved at once, and for download DownloadManager.cancelAll() is also
 * called. Logout goes through LoginBusiness and restarts at the splash screen on success.
 */
package com.zalvator.edu.ui.mine.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.main.activity.LoginActivity;
import com.zalvator.edu.ui.main.LoginManager;
import com.zalvator.edu.utils.SharedPrefsUtils;
import com.zalvator.edu.utils.net.download.DownloadManager;
import com.zalvator.edu.widget.SwitchView;
import com.zalvator.edu.widget.dialog.SelectDialog;
import com.zalvator.edu.widget.dialog.base.BaseDialog;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.qcloud.business.LoginBusiness;

public class SettingActivity extends BaseActivity implements SwitchView.OnStateChangedListener {

    @BindView(R.id.switch_download)
    SwitchView switchDownload;
    @BindView(R.id.switch_play)
    SwitchView switchPlay;
    private BaseDialog exitDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.title_setting));
        initSwitches();
    }

    private void initSwitches() {
        // The state is restored before the listeners are attached, so setting it here cannot reach
        // onSwitchTurnedOn or onSwitchTurnedOff.
        switchDownload.setOpened(SharedPrefsUtils.getBoolean(this, "switchDownload"));
        switchPlay.setOpened(SharedPrefsUtils.getBoolean(this, "switchPlay"));
        switchDownload.setOnStateChangedListener(this);
        switchPlay.setOnStateChangedListener(this);
    }

    @OnClick({R.id.tv_private, R.id.tv_update_pwd, R.id.tv_about, R.id.tv_login, R.id.tv_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_private:
                startActivity(new Intent(this, PrivateActivity.class));
                break;
            case R.id.tv_update_pwd:
                startActivity(new Intent(this, PwdChangeActivity.class));
                break;
            case R.id.tv_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.tv_login:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.tv_exit:
                showLogoutDialog();
                break;
        }
    }

    private void showLogoutDialog() {
        // The logout dialog is built once and cached, and later taps show it again. After the user
        // confirms, a successful logout restarts to the splash screen, while a failure only shows
        // a toast and leaves the user here.
        if (exitDialog == null) {
            exitDialog = SelectDialog.getInstance().setMessage(getString(R.string.dialog_logout)).setListener(() -> {
                LoginBusiness.logout(new TIMCallBack() {
                    @Override
                    public void onSuccess() {
                        LoginManager.create(activity).restartToSplash(SettingActivity.this);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        showToast(getResources().getString(R.string.setting_logout_fail));
                    }
                });
            }).setMargin(60).setOutCancel(false).show(getSupportFragmentManager());
        } else {
            exitDialog.show(getSupportFragmentManager());
        }
    }

    @Override
    public void onSwitchTurnedOn(SwitchView view) {
        // The switch is flipped back off first, so it ends up on, with true saved, only if the
        // user confirms the mobile-data warning. Dismissing the dialog leaves the switch off and
        // the stored value unchanged. Both switches show the same warning text.
        view.setOpened(false);
        SelectDialog.show("运营商网络下载可能会导致超额流量,是否确定?", () -> {
            switch (view.getId()) {
                case R.id.switch_download:
                    SharedPrefsUtils.putBoolean(this, "switchDownload", true);
                    break;
                case R.id.switch_play:
                    SharedPrefsUtils.putBoolean(this, "switchPlay", true);
                    break;
            }
            view.setOpened(true);
        });
    }

    @Override
    public void onSwitchTurnedOff(SwitchView view) {
        // Switching off needs no confirmation and is stored immediately.
        switch (view.getId()) {
            case R.id.switch_download:
                SharedPrefsUtils.putBoolean(this, "switchDownload", false);
                DownloadManager.getInstance().cancelAll();
                break;
            case R.id.switch_play:
                SharedPrefsUtils.putBoolean(this, "switchPlay", false);
                break;
        }
        view.setOpened(false);
    }

    @Override
    protected void onDestroy() {
        // This drops the cached dialog and clears SelectDialog's shared instance, which
        // showLogoutDialog obtained through getInstance.
        exitDialog = null;
        SelectDialog.clearInstance();
        super.onDestroy();
    }

}
