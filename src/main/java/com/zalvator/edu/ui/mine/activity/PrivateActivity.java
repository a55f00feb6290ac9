/*
 * Shows the privacy settings screen without a presenter, and opens the contacts blacklist screen
 * when its single entry is tapped.
 */
package com.zalvator.edu.ui.mine.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;

public class PrivateActivity extends BaseActivity{

    @Override
    protected int getLayoutId() {
        return R.layout.activity_private;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        // This screen does no loading, so the base class is given no presenter.
        return null;
    }

    @Override
    protected void initViews() {
        setToolbarTitle("隐私");
    }

    @OnClick({
            R.id.tv_contacts_blacklists
    })
    public void onViewClicked(View view) {
        // Dispatches on the view id, so further entries added to the @OnClick list become extra
        // cases here.
        switch (view.getId()) {
            case R.id.tv_contacts_blacklists:
                Intent intent=new Intent(this,ContactsBlacklistActivity.class);
                startActivity(intent);
                break;
        }
    }
}
