/*
 * Builds file paths under a fixed root on external storage and under an app cache directory. It
 * also saves bitmaps as JPEG files, creates temporary files and wraps local files in viewing
 * intents. The cache directory is chosen once, when the class loads, from the external storage
 * mount state; getCachePath, existsInCache and createTempFile all resolve against it. Each intent
 * builder turns its path into a URI through getUri, so all of them share its version check and
 * provider authority. savePath and fileExtension are static state, written by saveImage and
 * setFileExtension.
 */
package com.zalvator.edu.utils.cache;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.zalvator.edu.base.MyApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileConstants {
    /**
     * Computed once at class load from the external storage directory. It ends with a slash, so
     * the constants below and the download paths in CachePathUtils and FileUtils append folder
     * names to it directly.
     */
    public static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/yyyf/";

    public static final String IMAGE_PATH = ROOT_PATH + "picture/image/";
    public static final String IMAGE_CACHE_PATH = ROOT_PATH + "picture/image/cache/";
    public static final String HEAD_IMAGE_PATH = ROOT_PATH + "picture/head_image/";
    public static final String COMPRESS_DIR = ROOT_PATH + "picture/compress/";

    /**
     * 最近一次 saveImage 保存的图片（分享成绩图），发布成功后删除
     */
    public static String savePath = "";

    /**
     * 文件保存的路径
     */
    private static File cacheDir = !isExternalStorageMounted() ? MyApplication.getAppContext().getFilesDir() : MyApplication.getAppContext().getExternalCacheDir();

    /**
     * 文件后缀（外部设置）
     */
    private static String fileExtension = "";

    /**
     * Each constant name becomes a temp file prefix in createTempFile, and each is at least three
     * characters long, which File.createTempFile requires of a prefix.
     */
    public enum FileType {IMG, AUDIO, VIDEO, FILE}


    /**
     * 保存图片至本地文件夹
     *
     * @param path      保存目录，为null或空串会失败返回 null
     * @param photoName 文件名
     * @param format    文件后缀，与文件名同时为空时失败返回 null
     * @param bitmap    Bitmap为null会失败返回 null
     * @return 目标文件的绝对路径，SD卡未挂载、参数非法或保存失败时返回 null
     */
    public static String saveImage(String path, String photoName, String format, Bitmap bitmap) {
        // All three checks must pass before storage is touched. format only shapes the file name,
        // because the bitmap is always encoded as JPEG below; for example photoName "score" and
        // format "png" writes JPEG data to score.png.
        if (bitmap != null && !TextUtils.isEmpty(path) && !TextUtils.isEmpty(photoName.trim() + format.trim())) {
            // A storage state other than mounted returns null without logging, unlike the argument
            // check below.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File pathFile = new File(path);
                if (!pathFile.exists()) {
                    // The mkdirs result is not checked; a directory that cannot be created shows
                    // up as a FileNotFoundException when the stream opens.
                    pathFile.mkdirs();
                }
                // An existing file with the same name is overwritten.
                File imageFile = new File(path, photoName + "." + format);
                FileOutputStream outStream = null;
                boolean saved = false;
                try {
                    outStream = new FileOutputStream(imageFile);
                    // Quality 100 keeps full JPEG quality. saved only turns true after compress
                    // reports success, so a false return falls through to the cleanup below.
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream)) {
                        outStream.flush();
                        saved = true;
                        Log.i("FileUtil", "savePhotoToSDCard<<<<<<<<<<<<<<\n" + imageFile.getAbsolutePath() + "\n>>>>>>>>> succeed!");
                    }
                } catch (FileNotFoundException e) {
                    Log.e("FileUtil", "savePhotoToSDCard catch (FileNotFoundException e) {\n " + e.getMessage());
                    imageFile.delete();
                } catch (IOException e) {
                    Log.e("FileUtil", "savePhotoToSDCard catch (IOException e) {\n " + e.getMessage());
                    imageFile.delete();
                } finally {
                    try {
                        if (outStream != null) {
                            outStream.close();
                        }
                    } catch (IOException e) {
                        Log.e("FileUtil", "savePhotoToSDCard } catch (IOException e) {\n " + e.getMessage());
                    }
                }
                // Every failure path, including compress returning false without throwing, deletes
                // the partial file and returns null.
                if (!saved) {
                    imageFile.delete();
                    return null;
                }
                // savePath changes only on success, so after a failed save it still holds the
                // previous image's path.
                savePath = imageFile.getAbsolutePath();
                return imageFile.getAbsolutePath();
            } else {
                return null;
            }
        } else {
            Log.e("FileUtil", "savePhotoToSDCard photoBitmap == null || StringUtil.isNotEmpty(path, true) == false|| StringUtil.isNotEmpty(photoName, true) == false) >> return null");
            return null;
        }
    }

    public static Uri getUri(File file) {
        // On API 24 and above a content URI is built through FileProvider under the authority
        // packageName + ".fileprovider". That provider must be declared and its path configuration
        // must cover the file, or getUriForFile throws IllegalArgumentException. Older versions
        // get a plain file URI.
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(MyApplication.getAppContext(), MyApplication.getAppContext().getPackageName() + ".fileprovider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * 判断缓存文件夹下是否存在指定文件
     *
     * @param fileName
     * @return
     */
    public static boolean existsInCache(String fileName) {
        // Resolved against the cacheDir field, not against IMAGE_CACHE_PATH.
        return new File(getCachePath(fileName)).exists();
    }


    //先获取缓存路径
    public static File getImageCacheDir() {
        // This local shadows the cacheDir field and points at IMAGE_CACHE_PATH. The directory is
        // created on demand, and the File is returned even if mkdirs fails.
        File cacheDir = new File(IMAGE_CACHE_PATH);
        //如果当前路径不存在
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    /**
     * 文件名含有后缀时记录该文件名并返回 true
     *
     * @param fileName
     * @return
     */
    public static boolean setFileExtension(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        // Rejects names with no dot or ending in a dot: "a.mp4" passes, while "a" and "a." fail.
        // On success the whole name, not only the suffix, is stored.
        if (!fileName.contains(".") || fileName.endsWith(".")) {
            return false;
        }
        fileExtension = fileName;
        return true;
    }

    /**
     * 在缓存目录下创建以文件类型为前缀的临时文件，退出时删除
     *
     * @param fileType 文件类型
     * @return 创建失败返回 null
     */
    public static File createTempFile(FileType fileType) {
        File file;
        try {
            // A null suffix makes the name end in ".tmp", for example the prefix IMG followed by a
            // random number. An IOException, such as one from a missing or unwritable cacheDir,
            // yields null.
            file = File.createTempFile(fileType.toString(), null, cacheDir);
        } catch (IOException e) {
            return null;
        }
        // mark to be deleted on exit()
        file.deleteOnExit();
        return file;
    }

    /**
     * 获取文件后缀
     *
     * @param fileName
     * @return
     */
    public static String getExtension(String fileName) {
        // Passing this check also overwrites fileExtension as a side effect.
        if (!setFileExtension(fileName)) {
            return null;
        }
        // Takes the text from the last dot, dot included: "clip.v2.mp4" gives ".mp4". The check
        // above guarantees a dot that is not the last character, so the result is never just ".".
        return fileName.substring(fileName.lastIndexOf("."), fileName.length());
    }

    /**
     * 获取文件在文件目录下的绝对路径
     *
     * @param resourceName
     * @return
     */
    public static String getCachePath(String resourceName) {
        // A plain string join with no checks; an empty resourceName yields the directory path
        // followed by a slash.
        return cacheDir.getAbsolutePath() + "/" + resourceName;
    }

    /**
     * 是否存在SD卡
     *
     * @return
     */
    public static boolean isExternalStorageMounted() {
        // "mounted" is the value of Environment.MEDIA_MOUNTED. This method also runs during class
        // initialisation to choose cacheDir, so the error log can appear then.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            return true;
        }
        Log.e("FileUtil", "ExternalStorage not mounted");
        return false;
    }

    /**
     * 删除本地文件
     *
     * @param path 本地文件的路径
     * @return 是否删除成功
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Returns false when the file is missing, is a non-empty directory, or cannot be removed.
        return file.delete();
    }

    /**
     * 使用默认程序打开图片文件
     *
     * @param path 图片文件路径
     */
    public static Intent getImageIntent(String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK lets the intent be started from a non-activity context such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = getUri(file);
        // Without the read grant, the viewer app could not open the content URI produced on API 24
        // and above.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        return intent;
    }

    /**
     * 使用默认程序打开PDF文件
     *
     * @param path 文件路径
     */
    public static Intent getPdfIntent(String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = getUri(file);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Same construction as getImageIntent; only the MIME type differs, and it decides which
        // installed apps are offered.
        intent.setDataAndType(uri, "application/pdf");
        return intent;
    }


    /**
     * 使用默认程序打开Word文件
     *
     * @param path 文件路径
     */
    public static Intent getWordIntent(String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = getUri(file);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // MIME type for Word documents; the URI and flags match the other intent builders.
        intent.setDataAndType(uri, "application/msword");
        return intent;
    }

    /**
     * 使用默认程序打开Excel文件
     *
     * @param path 文件路径
     */
    public static Intent getExcelIntent(String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = getUri(file);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // MIME type for Excel spreadsheets; the URI and flags match the other intent builders.
        intent.setDataAndType(uri, "application/vnd.ms-excel");
        return intent;
    }

    /**
     * 使用默认程序打开Power Point文件
     *
     * @param path 文件路径
     */
    public static Intent getPowerPointIntent(String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = getUri(file);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // MIME type for PowerPoint files; the URI and flags match the other intent builders.
        intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
        return intent;
    }

}
