/*
 * Stand-in for the Tencent IM SDK's TIMConversationExt (not served for the JVM: the served client needs Android ARM
 * native libraries and Tencent's cloud): history with paging, unread count and read mark, draft and revoking of one
 * conversation of the signed-in user, over the in-memory IMStore.
 */
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.IMStore;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class TIMConversationExt {
    private final TIMConversation conversation;

    public TIMConversationExt(TIMConversation conversation) {
        this.conversation = conversation;
    }

    /** Up to count messages older than lastMsg (from the newest when null), newest first. */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callback) {
        List<TIMMessage> list = IMStore.get().history(conversation, count, lastMsg);
        IMStore.result(callback, list == null ? IMStore.ERR_NOT_LOGGED_IN : 0, list);
    }

    /** The newest count messages, newest first. */
    public List<TIMMessage> getLastMsgs(long count) {
        List<TIMMessage> list = IMStore.get().history(conversation, (int) Math.min(count, Integer.MAX_VALUE), null);
        return list == null ? new ArrayList<>() : list;
    }

    public long getUnreadMessageNum() {
        return IMStore.get().unread(conversation);
    }

    /** Marks the messages up to lastReadMsg (all when null) read. */
    public void setReadMessage(TIMMessage lastReadMsg, TIMCallBack callback) {
        IMStore.done(callback, IMStore.get().setRead(conversation, lastReadMsg));
    }

    public boolean hasDraft() {
        return IMStore.get().draft(conversation) != null;
    }

    public TIMMessageDraft getDraft() {
        return IMStore.get().draft(conversation);
    }

    /** Null clears the draft. */
    public void setDraft(TIMMessageDraft draft) {
        IMStore.get().setDraft(conversation, draft);
    }

    public void revokeMessage(TIMMessage msg, TIMCallBack callback) {
        IMStore.get().revoke(conversation, msg, callback);
    }
}
