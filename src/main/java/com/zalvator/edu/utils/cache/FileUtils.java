/*
 * Pulls a frame from a video, shrinks it to a 90 by 60 JPEG of about 10 KB or less and writes it
 * into a directory. It also builds download paths for videos and their thumbnails under
 * FileConstants.ROOT_PATH, and reads a remote file's size with an HTTP HEAD request.
 * compressBitmap and getQualityStep form the shrink loop, which only saveBitmap uses.
 */
package com.zalvator.edu.utils.cache;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * 视频文件管理类
 */

public class FileUtils {

    /**
     * 根据视频地址获取视频帧图像，生成bitmap对象
     *
     * @param videoPath:视频文件路径
     * @return 视频帧bitmap图片
     */
    public static Bitmap createVideoThumbnail(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // The headers overload accepts network URLs as well as local paths. An unreadable
            // source throws here, and the exception reaches the caller after the finally block
            // releases the retriever. getFrameAtTime with no argument may return null.
            retriever.setDataSource(videoPath, new HashMap<String, String>());
            return retriever.getFrameAtTime();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                Log.e("VideoFileUtil", "release retriever error" + e);
            }
        }
    }

    /**
     * 保存视频对应的bitmap文件到SD卡
     *
     * @param bitmap:保存到本地的bitmap对象
     * @param imgDir:bitmap保存路径
     * @param imgName:bitmap文件保存的名称
     * @return 保存目录的绝对路径，目录不存在时返回 null
     */
    public static String saveBitmap(Bitmap bitmap, String imgDir, String imgName) {
        //保存 创建缩略图到本地文件
        File imgDirFile = new File(imgDir);
        //判断保存目录是否存在，并且将其创建
        if (!imgDirFile.exists()) {
            imgDirFile.mkdirs();
        }
        File imgFile = new File(imgDirFile, imgName);
        byte[] bitmapBytes;
        try {
            // Data is written only when the path is a directory. If it exists as a regular file,
            // nothing is written, but its path is still returned.
            if (imgDirFile.isDirectory()) {
                bitmapBytes = compressBitmap(bitmap);//保存图片
                FileOutputStream fileIOS = new FileOutputStream(imgFile);
                try {
                    fileIOS.write(bitmapBytes);
                    fileIOS.flush();
                } finally {
                    fileIOS.close();
                }
                // The caller's bitmap is recycled after a successful write, so it must not be
                // drawn afterwards; after an IOException it is left untouched.
                bitmap.recycle();
            }
        } catch (IOException e) {
            Log.e("VideoFileUtil", "create bitmap file error" + e);
        }
        //判断目录是否存在
        return imgDirFile.exists() ? imgDirFile.getAbsolutePath() : null;
    }

    /**
     * 对网络视频帧图片bitmap对象进行压缩
     *
     * @param bitmap
     * @return : 压缩之后的byte数组
     */
    private static byte[] compressBitmap(Bitmap bitmap) {
        int width = 90;
        int height = 60;
        // Scaling to 90x60 first keeps the JPEG small, so the loop below usually runs only a few
        // times.
        Bitmap bitmap_90_60 = Bitmap.createScaledBitmap(bitmap, width, height, true);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int size = 10;
        int quality = 100;
        bitmap_90_60.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Each pass re-encodes from scratch at a lower quality. Trace with step 10: 100, 90, ...,
        // 0; the next step gives -10, so one last encode runs at quality 1 and the loop stops
        // without checking the size again, which means the result can still exceed 10240 bytes.
        while (baos.toByteArray().length > size * 1024) {//压缩bitmap，直到大小不超过10*1024bytes。
            int decSize = baos.toByteArray().length;
            //根据当前大小选择质量递减步长，清空baos后重新压缩
            int step = getQualityStep(decSize / 1024);
            baos.reset();
            quality -= step;
            if (quality < 0) {
                bitmap_90_60.compress(Bitmap.CompressFormat.JPEG, 1, baos);
                break;
            } else {
                bitmap_90_60.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            }
        }
        bitmap_90_60.recycle();
        return baos.toByteArray();
    }


    /**
     * 检测文件是否存在
     *
     * @param path
     * @return
     */
    public static boolean isFileExists(String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * 获取视频文件地址
     *
     * @param folder
     * @param path
     * @param fileName
     * @return
     */
    public static String getVideoPath(String folder, String path, String fileName) {
        // For example, folder "a", path "b" and name "c.mp4" give ROOT_PATH +
        // "a/download/b/video/c.mp4".
        return FileConstants.ROOT_PATH + folder + "/download/" + path + "/video/" + fileName;
    }

    /**
     * 获取视频图片地址
     *
     * @param folder
     * @param path
     * @return
     */
    public static String getVideoImgPath(String folder, String path) {
        // Ends with a slash, so it can be passed straight to saveBitmap as imgDir.
        return FileConstants.ROOT_PATH + folder + "/download/" + path + "/video/img/";
    }

    /**
     * 获取远程视频文件大小
     * 该方法可以获取音频文件大小
     *
     * @param url
     * @return 文件大小，地址为空或请求失败时返回 0
     * @throws IOException 地址格式错误时抛出
     */
    public static long getRemoteFileSize(String url) throws IOException {
        long file_size = 0;
        if (url == null || "".equals(url)) {
            return file_size;
        }
        HttpURLConnection connect = null;
        // A malformed URL throws MalformedURLException here, outside the try, so it reaches the
        // caller.
        URL urlnal = new URL(url);
        try {
            connect = (HttpURLConnection) urlnal.openConnection();
            // HEAD asks only for headers, so the body is not downloaded.
            connect.setRequestMethod("HEAD");
            connect.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows 7; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/47.0.2526.73 Safari/537.36 YNoteCef/5.8.0.1 (Windows)");
            // getContentLength returns -1 when the length is unknown or larger than
            // Integer.MAX_VALUE, and that -1 is returned as is.
            int code = connect.getContentLength();
            file_size = code;
            return file_size;
        } catch (IOException e) {
            // 请求失败时返回 0
        } finally {
            if (connect != null) {
                connect.disconnect();
            }
        }
        return 0;
    }

    /**
     * 根据文件大小选择合适的压缩比例
     *
     * @param size
     * @return
     */
    private static int getQualityStep(int size) {
        // Thresholds are in kilobytes: 1200 gives 60, 800 gives 40, 600 gives 20 and 300 gives 10.
        if (size > 1000) {
            return 60;
        } else if (size > 750) {
            return 40;
        } else if (size > 500) {
            return 20;
        } else {
            return 10;
        }
    }
}
