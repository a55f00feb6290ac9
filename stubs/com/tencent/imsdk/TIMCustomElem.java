/*
 * Stand-in for the Tencent IM SDK's TIMCustomElem (not served for the JVM: the served client needs Android ARM
 * native libraries and Tencent's cloud): an element of the app's own bytes (its JSON notices) and a description.
 */
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {
    private byte[] data = new byte[0];
    private String desc = "";

    public TIMCustomElem() {
        type = TIMElemType.Custom;
    }

    public void setData(byte[] data) {
        this.data = data == null ? new byte[0] : data;
    }

    public byte[] getData() {
        return data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
