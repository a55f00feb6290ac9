/*
 * Copies image data: a bitmap into PNG bytes, or a file into the app's image folder.
 */
package com.zalvator.edu.utils;

import android.graphics.Bitmap;

import com.zalvator.edu.utils.cache.FileConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件与图片数据的复制
 */
public class FileCopier {

    /**
     * 图片转为 PNG 字节（如微信分享的缩略图）
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * 把文件复制到 FileConstants.IMAGE_PATH 下（文件名 fileName），返回副本路径；复制失败时返回原路径
     */
    public static String copyFile(String srcPath, String fileName) {
        File dir = new File(FileConstants.IMAGE_PATH);
        if (!dir.exists()) dir.mkdirs();
        // An existing file with the same name in the folder is overwritten.
        File target = new File(dir, fileName);
        // try-with-resources closes both streams, and a missing source throws
        // FileNotFoundException, which is an IOException and is handled below.
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            // Deleting the partial copy leaves no truncated file behind, and returning the source
            // path lets callers carry on with the original.
            target.delete();
            return srcPath;
        }
        return target.getAbsolutePath();
    }
}
