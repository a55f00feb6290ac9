/*
 * Stand-in for the Tencent IM SDK's TIMTextElem (not served for the JVM: the served client needs Android ARM native
 * libraries and Tencent's cloud): a text element.
 */
package com.tencent.imsdk;

public class TIMTextElem extends TIMElem {
    private String text = "";

    public TIMTextElem() {
        type = TIMElemType.Text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }
}
