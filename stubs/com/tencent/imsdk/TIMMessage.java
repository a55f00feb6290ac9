/*
 * Stand-in for the Tencent IM SDK's TIMMessage (not served for the JVM: the served client needs Android ARM native
 * libraries and Tencent's cloud): elements, sender, time, status and conversation of one message; once sent it is
 * kept in its conversation in IMStore.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class TIMMessage {
    private static final AtomicLong ids = new AtomicLong(System.currentTimeMillis() * 1000);
    private final long uniqueId = ids.incrementAndGet();
    private final List<TIMElem> elems = new ArrayList<>();
    long seq;
    long time = System.currentTimeMillis() / 1000;
    String sender;
    IMStore.Conv conv;
    TIMMessageStatus status = TIMMessageStatus.Sending;

    public int addElement(TIMElem elem) {
        if (elem == null) return 1;
        elems.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elems.size();
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    /** Messages not sent yet are the signed-in user's own. */
    public boolean isSelf() {
        return sender == null || sender.equals(IMStore.get().loginUser());
    }

    public String getSender() {
        return sender == null ? TIMManager.getInstance().getLoginUser() : sender;
    }

    public TIMUserProfile getSenderProfile() {
        TIMUserProfile profile = IMStore.get().profile(getSender());
        return profile != null ? profile : new TIMUserProfile(getSender(), "", "", 0, null);
    }

    /** Null until the message is sent. */
    public TIMConversation getConversation() {
        return conv == null ? null : IMStore.get().viewOf(conv, sender);
    }

    public TIMMessageStatus status() {
        return status;
    }

    public long getMsgUniqueId() {
        return uniqueId;
    }

    /** Seconds since the epoch. */
    public long timestamp() {
        return time;
    }

    public TIMGroupReceiveMessageOpt getRecvFlag() {
        return IMStore.get().recvOpt(this);
    }
}
