package com.zalvator.edu.utils.net.progress;

/**
 * des:进度状态回调接口
 */

public interface ProgressListener {
    /**
     * @param bytesRead   已经读取的字节数
     * @param contentLength 总字节数
     * @param done       是否已经读取完成
     */
    void onProgress(long bytesRead, long contentLength, boolean done);

}
