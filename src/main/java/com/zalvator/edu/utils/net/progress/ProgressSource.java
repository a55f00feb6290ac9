/*
 * Wraps an Okio source and, after each read, reports the running byte total, the body's content
 * length and an end-of-stream flag to the owning ProgressResponseBody's listener.
 */
package com.zalvator.edu.utils.net.progress;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

class ProgressSource extends ForwardingSource {
    final ProgressResponseBody progressBody;
    long totalBytesRead = 0L;


    ProgressSource(ProgressResponseBody progressBody, Source delegate) {
        super(delegate);
        this.progressBody = progressBody ;
    }

    @Override public long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);
        //当前读取字节数
        totalBytesRead += bytesRead != -1 ? bytesRead : 0;
        // 如果当前未完成下载的进度消息接口不为空
        if (progressBody.listener!= null) {
            // A -1 read adds nothing to the total and marks completion.
            progressBody.listener.onProgress(totalBytesRead, progressBody.responseBody.contentLength(), bytesRead == -1);
        }
        return bytesRead ;
    }
}
