/*
 * Stand-in for the Tencent IM SDK's TIMConversation (not served for the JVM: the served client needs Android ARM
 * native libraries and Tencent's cloud): a handle on one conversation of the signed-in user (type and peer);
 * sending stores the message in that conversation in IMStore (online messages are not stored).
 */
package com.tencent.imsdk;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        send(msg, callback, false);
    }

    public void sendOnlineMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        send(msg, callback, true);
    }

    private void send(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callback, boolean online) {
        final int code = IMStore.get().send(this, msg, online);
        if (code != 0 && msg != null) msg.status = TIMMessageStatus.SendFail;
        IMStore.post(() -> {
            if (code == 0 && msg.status == TIMMessageStatus.Sending) msg.status = TIMMessageStatus.SendSucc;
            if (callback == null) return;
            if (code == 0) callback.onSuccess(msg);
            else callback.onError(code, IMStore.desc(code));
        });
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TIMConversation)) return false;
        TIMConversation c = (TIMConversation) o;
        return type == c.type && (peer == null ? c.peer == null : peer.equals(c.peer));
    }

    @Override
    public int hashCode() {
        return (type == null ? 0 : type.hashCode()) * 31 + (peer == null ? 0 : peer.hashCode());
    }
}
