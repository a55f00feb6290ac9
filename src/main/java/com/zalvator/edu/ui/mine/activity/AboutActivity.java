/*
 * Shows the about screen: sets the toolbar title and fills the version label with the installed
 * package's version name through the format_version string. It uses no presenter.
 */
package com.zalvator.edu.ui.mine.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.title_about));
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tvVersion.setText(String.format(getString(R.string.format_version), version));
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, only the stack trace is printed and the label keeps its
            // layout text.
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return null;
    }
}
