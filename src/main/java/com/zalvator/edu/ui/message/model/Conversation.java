/*
 * Base for one conversation-list entry, identified by peer and type. equals and hashCode use both,
 * so a set or map keeps one entry per peer of each type. Subclasses supply the name, avatar,
 * last-message data and unread handling. openChat starts ChatActivity with the shared peer and
 * type.
 */
package com.zalvator.edu.ui.message.model;

import android.app.Activity;

import com.zalvator.edu.ui.message.activity.ChatActivity;
import com.tencent.imsdk.TIMConversationType;

/**
 * 会话列表中的一项；按最后一条消息的时间排序，新的在前
 */
public abstract class Conversation implements Comparable<Conversation> {

    //会话对象id（用户 id 或群 id）
    public String peer;

    //会话类型
    public TIMConversationType type;

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public abstract String getName();

    public abstract String getAvatarUrl();

    /**
     * 最后一条消息的时间（秒）
     */
    public abstract long getLastTime();

    /**
     * 最后一条消息的摘要
     */
    public abstract String getLastMessage();

    /**
     * 最后一条消息的原文（系统通知、动态通知的 JSON）
     */
    public abstract String getLastJson();

    public abstract long getUnreadCount();

    public abstract void clearUnread();

    /**
     * 打开聊天界面
     */
    public void openChat(Activity activity) {
        ChatActivity.start(activity, peer, type);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Conversation)) return false;
        Conversation that = (Conversation) o;
        // A null peer never equals another object, even one that also has a null peer. The same
        // instance still matches through the identity check above.
        return peer != null && peer.equals(that.peer) && type == that.type;
    }

    @Override
    public int hashCode() {
        return (peer == null ? 0 : peer.hashCode()) * 31 + (type == null ? 0 : type.hashCode());
    }

    @Override
    public int compareTo(Conversation another) {
        // The arguments are swapped so that later times sort first. For times 200 and 100, the
        // entry with 200 compares as smaller and comes first.
        return Long.compare(another.getLastTime(), getLastTime());
    }
}
