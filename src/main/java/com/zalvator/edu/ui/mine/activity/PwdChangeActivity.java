/*
 * Hosts two ways to change the password, by old password or by phone, as two fragments stacked in
 * one container. initFragments adds both fragments from MainFragmentFactory and shows the
 * old-password one. Each tap on the switch label hides the current fragment, shows the other one
 * and updates the label to name the alternative. Switching to the phone fragment needs a phone
 * number on record in UserInfo.
 */
package com.zalvator.edu.ui.mine.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import app.session.UserInfo;
import com.zalvator.edu.ui.main.fragment.MainFragmentFactory;
import com.zalvator.edu.ui.mine.fragment.UsePhoneChangeFragment;
import com.zalvator.edu.ui.mine.fragment.UsePwdChangeFragment;

public class PwdChangeActivity extends BaseActivity {

    @BindView(R.id.tv_change)
    TextView tvChange;

    UsePwdChangeFragment pwdFragment;
    UsePhoneChangeFragment phoneFragment;
    /**
     * Always one of pwdFragment or phoneFragment; onViewClicked compares it by identity to decide
     * which one to show next.
     */
    private Fragment currentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwd_change;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        //init title
        setToolbarTitle(getString(R.string.title_change_pwd));
        //init fragments
        initFragments();
    }

    private void initFragments() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        pwdFragment = MainFragmentFactory.getInstance().getUsePwdChangeFragment();
        phoneFragment = MainFragmentFactory.getInstance().getUsePhoneChangeFragment();
        currentFragment = pwdFragment;
        // Both fragments are added up front and toggled by show and hide, so each keeps its input
        // when the user switches back and forth.
        ft.add(R.id.fl_content, pwdFragment);
        ft.add(R.id.fl_content, phoneFragment);
        ft.show(pwdFragment);
        ft.hide(phoneFragment);
        ft.commit();
    }

    @OnClick(R.id.tv_change)
    public void onViewClicked() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(currentFragment);
        if (currentFragment == pwdFragment) {
            // With no phone on record, the method returns before commit, so the pending hide is
            // never applied and the current fragment stays visible.
            if (!TextUtils.isEmpty(UserInfo.getInstance().getPhone())) {
                currentFragment = phoneFragment;
                tvChange.setText(getString(R.string.change_pwd_by_old_pwd));
            } else {
                showToast(getString(R.string.not_bind_phone));
                return;
            }
        } else {
            currentFragment = pwdFragment;
            // The label always names the mode not on screen: after switching back to the
            // old-password form, it offers the phone route.
            tvChange.setText(getString(R.string.change_pwd_by_phone));
        }
        ft.show(currentFragment);
        ft.commit();
    }

}
