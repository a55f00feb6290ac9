/*
 * Stand-in for the Tencent IM SDK's TIMImage (not served for the JVM: the served client needs Android ARM native
 * libraries and Tencent's cloud): one size of a sent image.
 */
package com.tencent.imsdk;

public class TIMImage {
    private final TIMImageType type;
    private final String uuid, url;

    TIMImage(TIMImageType type, String uuid, String url) {
        this.type = type;
        this.uuid = uuid;
        this.url = url;
    }

    public TIMImageType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUrl() {
        return url;
    }
}
