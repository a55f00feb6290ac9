/*
 * Handles the choices from the privacy-permission dialog on the splash screen. Agreeing stores a
 * true "PRIVATE_PERMISSION" preference and then runs the activity's permission check. Refusing
 * closes the splash activity. The two link callbacks open the privacy page and the user agreement
 * page, and the dialog stays in place.
 */
package com.zalvator.edu.ui.main.activity;

import android.content.Intent;

import com.zalvator.edu.ui.common.activity.PrivatePermissionActivity;
import com.zalvator.edu.ui.common.activity.UserAgreementActivity;
import com.zalvator.edu.utils.PreferenceUtils;
import com.zalvator.edu.widget.dialog.PrivatePermissionDialog;

class SplashPermissionListener implements PrivatePermissionDialog.PrivatePermissionListener {

    private final SplashActivity activity;

    SplashPermissionListener(SplashActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public void agreePrivatePermission() {
        // The agreement is stored before the permission check runs.
        PreferenceUtils.saveBoolean("PRIVATE_PERMISSION", true);
        activity.checkPermissions();
    }

    @Override
    public void onPrivatePermissionRefused() {
        // Refusing skips the permission check entirely.
        activity.finish();
    }

    @Override
    public void openPrivatePermissionPage() {
        activity.startActivity(new Intent(activity.context, PrivatePermissionActivity.class));
    }

    @Override
    public void openUserAgreementPage() {
        activity.startActivity(new Intent(activity.context, UserAgreementActivity.class));
    }
}
