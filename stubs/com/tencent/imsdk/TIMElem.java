/*
 * Stand-in for the Tencent IM SDK's TIMElem (not served for the JVM: the served client needs Android ARM native
 * libraries and Tencent's cloud): one element of a message.
 */
package com.tencent.imsdk;

public class TIMElem {
    protected TIMElemType type = TIMElemType.Invalid;

    public TIMElemType getType() {
        return type;
    }
}
