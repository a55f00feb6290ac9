/*
 * Stand-in for the Tencent IM SDK's TIMManagerExt (not served for the JVM: the served client needs Android ARM
 * native libraries and Tencent's cloud): the signed-in user's conversation list (newest last message first) and
 * deleting a conversation with its local messages, over the in-memory IMStore.
 */
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.IMStore;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;

import java.util.List;

public class TIMManagerExt {
    private static final TIMManagerExt instance = new TIMManagerExt();

    public static TIMManagerExt getInstance() {
        return instance;
    }

    public List<TIMConversation> getConversationList() {
        return IMStore.get().conversationList();
    }

    public boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
        return IMStore.get().deleteConversation(type, peer);
    }
}
