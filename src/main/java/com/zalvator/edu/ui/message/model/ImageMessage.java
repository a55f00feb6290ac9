/*
 * Wraps a TIMMessage holding an image, either received from the SDK or built from a local file
 * path for sending. getUrl finds the first TIMImageElem and returns the address listed for the
 * requested size, or the local path when none is listed. render shows a 120dp square thumbnail
 * and, on tap, opens ImagePreviewActivity with a one-item list of thumbnail and original
 * addresses.
 */
package com.zalvator.edu.ui.message.model;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalvator.edu.ui.common.activity.ImagePreviewActivity;
import com.zalvator.edu.ui.common.bean.ImageInfo;
import com.zalvator.edu.utils.DensityUtils;
import com.zalvator.edu.utils.ImageLoader;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;

/**
 * 图片消息；点击看大图
 */
public class ImageMessage extends MessageElement {

    public ImageMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * @param isOri 是否发送原图
     */
    public ImageMessage(String path, boolean isOri) {
        message = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        elem.setLevel(isOri ? 0 : 1);
        message.addElement(elem);
    }

    private TIMImageElem getElem() {
        for (int i = 0; i < message.getElementCount(); i++) {
            if (message.getElement(i) instanceof TIMImageElem) {
                return (TIMImageElem) message.getElement(i);
            }
        }
        return null;
    }

    /**
     * 已发送的取该尺寸的地址，未发送的取本地路径
     */
    private String getUrl(TIMImageType type) {
        TIMImageElem elem = getElem();
        // A message without an image element yields an empty string, which is then passed to the
        // loader.
        if (elem == null) return "";
        for (TIMImage image : elem.getImageList()) {
            if (image.getType() == type) return image.getUrl();
        }
        // No image of that type is listed, for example for a message built from a path and not yet
        // sent, so the local path is used instead.
        return elem.getPath();
    }

    @Override
    public void render(HelperRecyclerViewHolder holder, Context context) {
        FrameLayout bubble = getBubbleView(holder, context);
        ImageView imageView = new ImageView(context);
        // 120dp is converted to pixels so the tile keeps the same physical size on every screen
        // density; at 3px per dp it is 360px.
        int size = DensityUtils.dp2px(context, 120);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadImage(context, getUrl(TIMImageType.Thumb), imageView);
        bubble.addView(imageView);
        bubble.setOnClickListener(v -> {
            ArrayList<ImageInfo> images = new ArrayList<>();
            ImageInfo info = new ImageInfo();
            info.setThumbnailUrl(getUrl(TIMImageType.Thumb));
            info.setBigImageUrl(getUrl(TIMImageType.Original));
            images.add(info);
            Intent intent = new Intent(context, ImagePreviewActivity.class);
            Bundle bundle = new Bundle();
            // The keys IMAGE_INFO and CURRENT_ITEM must match the ones ImagePreviewActivity reads;
            // index 0 is the only item in the list.
            bundle.putSerializable("IMAGE_INFO", images);
            bundle.putInt("CURRENT_ITEM", 0);
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
    }

    @Override
    public String getSummary() {
        return "[图片]";
    }
}
