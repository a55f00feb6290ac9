/*
 * Starts the camera app with a new timestamp-named JPEG under FileConstants.IMAGE_PATH as its
 * output, after checking the camera permission. The caller keeps the returned path and reads the
 * photo when the result for REQUEST_TAKE_PHOTO arrives.
 */
package com.zalvator.edu.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.zalvator.edu.utils.cache.FileConstants;

import java.io.File;

/**
 * 调用相机拍照
 */
public class PhotoCaptureUtil {

    public static final int REQUEST_TAKE_PHOTO = 16;
    public static final int REQUEST_CAMERA_PERMISSION = 1;

    /**
     * 打开相机（请求码 16），照片存到返回的路径；没有相机权限时先申请权限（请求码 1），返回 null
     */
    public static String takePhoto(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            // Null tells the caller that no capture was started; it must call again after the
            // REQUEST_CAMERA_PERMISSION result.
            return null;
        }
        File dir = new File(FileConstants.IMAGE_PATH);
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileConstants.getUri(file));
        // Lets the camera app write to the URI passed as EXTRA_OUTPUT.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        return file.getAbsolutePath();
    }
}
