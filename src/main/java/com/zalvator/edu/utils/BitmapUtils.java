/*
 * Shrinks an image file so that its longer side is at most 1280 pixels and saves it as a JPEG
 * copy. It decodes twice: first only the bounds, to choose a power-of-two sample size, then the
 * pixels at that size.
 */
package com.zalvator.edu.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zalvator.edu.utils.cache.FileConstants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class BitmapUtils {

    // 压缩后长边不超过的像素
    private static final int MAX_SIDE = 1280;

    /**
     * 把图片缩到长边不超过 1280 像素、按 JPEG 80% 质量存入 FileConstants.COMPRESS_DIR，返回新路径；
     * 不是图片的文件原样返回其路径
     */
    public static String compressAndSave(String path, String name) throws FileNotFoundException {
        File source = new File(path);
        if (!source.exists()) throw new FileNotFoundException(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A file the decoder cannot read reports no size and is returned unchanged rather than
        // causing a failure.
        if (options.outWidth <= 0 || options.outHeight <= 0) return path;
        // Example: for 4000x3000 the longer side divided by the sample is 4000 and then 2000, both
        // above 1280, then 1000, so sample is 4 and the bitmap decodes at about 1000x750.
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return path;
        File dir = new File(FileConstants.COMPRESS_DIR);
        if (!dir.exists()) dir.mkdirs();
        File target = new File(dir, name);
        // Throws FileNotFoundException if the target cannot be opened; the output is always JPEG,
        // whatever extension name carries.
        FileOutputStream out = new FileOutputStream(target);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            try {
                out.close();
            } catch (IOException ignored) {
            }
            // Recycled in finally so its pixel memory is released even if compress throws.
            bitmap.recycle();
        }
        return target.getAbsolutePath();
    }
}
