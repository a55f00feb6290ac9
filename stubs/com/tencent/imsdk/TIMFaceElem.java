/*
 * Stand-in for the Tencent IM SDK's TIMFaceElem (not served for the JVM: the served client needs Android ARM native
 * libraries and Tencent's cloud): an emoticon element (index and optional data).
 */
package com.tencent.imsdk;

public class TIMFaceElem extends TIMElem {
    private int index;
    private byte[] data;

    public TIMFaceElem() {
        type = TIMElemType.Face;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
