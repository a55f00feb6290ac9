/*
 * Stand-in for the Tencent IM SDK's TIMMessageDraft (not served for the JVM: the served client needs Android ARM
 * native libraries and Tencent's cloud): the elements of an unsent message kept with a conversation.
 */
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMElem;

import java.util.ArrayList;
import java.util.List;

public class TIMMessageDraft {
    private final List<TIMElem> elems = new ArrayList<>();

    public int addElem(TIMElem elem) {
        if (elem == null) return 1;
        elems.add(elem);
        return 0;
    }

    public List<TIMElem> getElems() {
        return elems;
    }
}
