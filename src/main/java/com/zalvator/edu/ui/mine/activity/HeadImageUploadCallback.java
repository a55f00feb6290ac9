/*
 * Result handler for a head-image upload started from MineInfoActivity. On success it stores the
 * server's head image URL in the shared UserInfo, shows the local imageUrl in the activity's
 * avatar view, points the first preview entry at it, and posts the URL under the
 * tag_head_img_change event bus tag; on failure it only shows a toast.
 */
package com.zalvator.edu.ui.mine.activity;

import app.session.UserInfo;

import com.zalvator.edu.ui.mine.bean.Upload;
import com.zalvator.edu.utils.ImageLoader;
import com.zalvator.edu.utils.net.ResultCallback;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.simple.eventbus.EventBus;

class HeadImageUploadCallback implements ResultCallback<Upload> {

    final String imageUrl;
    final MineInfoActivity activity;

    HeadImageUploadCallback(MineInfoActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onSuccess(Upload entity) {
        UserInfo.getInstance().setHeadImg(entity.getHeadImg());
        ImageLoader.loadUserHead(activity.context, imageUrl, activity.ivUserIcon);
        // Requires imageInfos to hold at least one entry, otherwise get(0) throws.
        activity.imageInfos.get(0).setBigImageUrl(imageUrl);

        // 通知更换头像
        EventBus.getDefault().post(imageUrl, "tag_head_img_change");
    }

    @Override
    public void onError(String msg) {
        ToastUtil.toastShortMessage("上传失败...");
    }
}
