/*
 * Response body wrapper that passes content type and length through from the wrapped body and
 * reports cumulative bytes read to a listener as its source is consumed.
 */
package com.zalvator.edu.utils.net.progress;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import java.io.IOException;

/**
 * des:进度回调ResponseBody
 */

public class ProgressResponseBody extends ResponseBody {

    private BufferedSource bufferedSource;
    ProgressListener listener;
    ResponseBody responseBody;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Build the wrapped, buffered source once and reuse it, so repeated source() calls share
        // one stream and one byte counter.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }

        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            long bytesRead = 0L;
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                // A read that hits end of stream returns -1, which must not be added; e.g. reads
                // of 8192 bytes and then -1 leave bytesRead at 8192 and report done as true.
                bytesRead += read != -1 ? read : 0;

                if (listener != null)
                    listener.onProgress(bytesRead, responseBody.contentLength(), read == -1);

                return read;
            }
        };
    }

}
