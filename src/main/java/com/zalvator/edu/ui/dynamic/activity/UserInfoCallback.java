/*
 * Handles the IM SDK's answer to the single-profile request made in UserInfoActivity.initData. On
 * error it closes the activity. On success it wraps the first profile, builds a one-image list
 * from the avatar url, and refreshes the views.
 */
package com.zalvator.edu.ui.dynamic.activity;

import app.login.profile.ImUserProfile;

import com.zalvator.edu.ui.common.bean.ImageInfo;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 获取用户个人信息回调
 */
class UserInfoCallback implements TIMValueCallBack<List<TIMUserProfile>> {
  final UserInfoActivity activity;

  UserInfoCallback(UserInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(int code, String desc) {
    activity.finish();
  }

  @Override
  public void onSuccess(List<TIMUserProfile> result) {
    // Only the first entry is read, which matches the one id that was requested; an empty result
    // would throw here.
    activity.profile = new ImUserProfile(result.get(0));
    activity.imageInfos = new ArrayList<>();
    ImageInfo imageInfo = new ImageInfo();
    imageInfo.setBigImageUrl(activity.profile.getFaceUrl());
    activity.imageInfos.add(imageInfo);
    // updateViews is called last because it reads the profile set above.
    activity.updateViews();
  }
}
