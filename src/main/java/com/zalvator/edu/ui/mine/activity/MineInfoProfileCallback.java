/*
 * Handles the result of fetching the user's own chat profile for MineInfoActivity. On success the
 * profile is saved into the user info and the avatar preview URL is updated before the screen is
 * refreshed.
 */
package com.zalvator.edu.ui.mine.activity;

import app.login.profile.SelfProfile;

import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

class MineInfoProfileCallback implements TIMValueCallBack<TIMUserProfile> {

    final MineInfoActivity activity;

    MineInfoProfileCallback(MineInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int i, String s) {
        // Refreshes even on failure, so the screen still shows the user info already held locally.
        activity.refreshUserInfo();
    }

    @Override
    public void onSuccess(TIMUserProfile timUserProfile) {
        SelfProfile.of(timUserProfile).saveToUserInfo();

        activity.imageInfos.get(0).setBigImageUrl(activity.userInfo.getHeadImg());
        activity.refreshUserInfo();
    }
}
