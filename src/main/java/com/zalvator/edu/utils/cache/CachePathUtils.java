package com.zalvator.edu.utils.cache;

import java.io.File;

/**
 * 获取默认路径
 */

public class CachePathUtils {

    /**
     * 判断是否存在
     *
     * @param path
     * @return
     */
    public static boolean isFileExists(String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * 获取文件地址
     *
     * @param folder
     * @param path
     * @param chatAppId
     * @param fileName
     * @return
     */
    public static String getFilePath(String folder, String path, String chatAppId, String fileName) {
        return FileConstants.ROOT_PATH + folder + "/download/" + path + "/file/" + chatAppId + "/" + fileName;
    }
}
