/*
 * Wraps Glide image loading into ImageViews, with variants that set error or placeholder images;
 * several methods are alternate names that only delegate to another method.
 */
package com.zalvator.edu.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalvator.edu.R;

/**
 * 图片加载（Glide）
 */
public class ImageLoader {

    public static void loadImage(Context context, Object model, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle, so the load stops when
        // the activity or fragment goes away.
        Glide.with(context).load(model).into(imageView);
    }

    public static void loadBitmap(Context context, String path, ImageView imageView) {
        // asBitmap decodes to a still bitmap, so an animated GIF shows only one frame.
        Glide.with(context).asBitmap().load(path).into(imageView);
    }

    public static void loadResourceBitmap(Context context, int resId, ImageView imageView) {
        Glide.with(context).asBitmap().load(resId).into(imageView);
    }

    /**
     * 加载失败时显示错误图
     */
    public static void loadErrorImage(Context context, Object model, ImageView imageView) {
        loadWithErrorImage(context, model, imageView, R.mipmap.icon_error);
    }

    /**
     * Alternate name for loadErrorImage.
     */
    public static void loadWithErrorIcon(Context context, Object model, ImageView imageView) {
        loadErrorImage(context, model, imageView);
    }

    public static void loadWithErrorImage(Context context, Object model, ImageView imageView, int errorRes) {
        Glide.with(context).load(model).apply(new RequestOptions().error(errorRes)).into(imageView);
    }

    public static void loadWithPlaceholder(Context context, Object model, ImageView imageView, int placeholderRes) {
        // The same resource serves as placeholder and error image, so a slow load and a failed one
        // look alike.
        Glide.with(context).load(model)
                .apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes))
                .into(imageView);
    }

    /**
     * 用户头像，无图或失败时显示默认头像
     */
    public static void loadUserHead(Context context, String url, ImageView imageView) {
        loadWithPlaceholder(context, url, imageView, R.mipmap.ic_user_head);
    }

    /**
     * Alternate name for loadUserHead.
     */
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        loadUserHead(context, url, imageView);
    }

    /**
     * Group avatars use icon_group in the same way.
     */
    public static void loadGroupHead(Context context, String url, ImageView imageView) {
        loadWithPlaceholder(context, url, imageView, R.mipmap.icon_group);
    }

    /**
     * 加载中和失败时显示灰色背景
     */
    public static void loadWithGrayBackground(Context context, String url, ImageView imageView) {
        ColorDrawable gray = new ColorDrawable(ContextCompat.getColor(context, R.color.core_image_gray));
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(gray).error(gray))
                .into(imageView);
    }

    /**
     * Alternate name for loadWithGrayBackground.
     */
    public static void loadGrayPlaceholder(Context context, String url, ImageView imageView) {
        loadWithGrayBackground(context, url, imageView);
    }
}
