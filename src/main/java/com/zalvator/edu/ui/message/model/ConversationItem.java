/*
 * Adapts a TIMConversation to Conversation. Peer and type are copied once at construction, and
 * unread counting and clearing go through a TIMConversationExt. Name and avatar are looked up in
 * GroupCache or FriendshipCache on every call. The last message must be pushed in with
 * setLastMessage; until then the time is 0 and the summary and JSON are empty.
 */
package com.zalvator.edu.ui.message.model;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.ext.message.TIMConversationExt;

import java.nio.charset.StandardCharsets;

import app.login.profile.FriendshipCache;
import app.login.profile.GroupCache;
import app.login.profile.ImUserProfile;

/**
 * 好友或群的会话
 */
public class ConversationItem extends Conversation {

    private final TIMConversationExt conversationExt;
    private MessageElement lastMessage;

    public ConversationItem(TIMConversation conversation) {
        conversationExt = new TIMConversationExt(conversation);
        type = conversation.getType();
        peer = conversation.getPeer();
    }

    public void setLastMessage(MessageElement lastMessage) {
        this.lastMessage = lastMessage;
    }

    @Override
    public String getName() {
        if (type == TIMConversationType.Group) {
            String name = GroupCache.getInstance().getGroupNote(peer);
            // An empty group note shows the group id instead; getGroupNote must not return null
            // here.
            return name.isEmpty() ? peer : name;
        }
        ImUserProfile profile = FriendshipCache.getInstance().findProfile(peer);
        // A peer with no cached profile is shown by its id.
        return profile == null ? peer : profile.getName();
    }

    @Override
    public String getAvatarUrl() {
        if (type == TIMConversationType.Group) {
            return GroupCache.getInstance().getGroupFaceUrl(peer);
        }
        return FriendshipCache.getInstance().getFaceUrl(peer);
    }

    @Override
    public long getLastTime() {
        // This is the sort key for compareTo. An item with no last message gets 0 and sorts after
        // items with positive timestamps.
        return lastMessage == null ? 0 : lastMessage.getMessage().timestamp();
    }

    @Override
    public String getLastMessage() {
        return lastMessage == null ? "" : lastMessage.getSummary();
    }

    @Override
    public String getLastJson() {
        if (lastMessage == null || lastMessage.getMessage().getElementCount() == 0) return "";
        // Only the first element is inspected. Text is returned as is, custom data is decoded as
        // UTF-8, and any other kind of element gives an empty string.
        TIMElem elem = lastMessage.getMessage().getElement(0);
        if (elem instanceof TIMTextElem) return ((TIMTextElem) elem).getText();
        if (elem instanceof TIMCustomElem && ((TIMCustomElem) elem).getData() != null) {
            return new String(((TIMCustomElem) elem).getData(), StandardCharsets.UTF_8);
        }
        return "";
    }

    @Override
    public long getUnreadCount() {
        return conversationExt.getUnreadMessageNum();
    }

    @Override
    public void clearUnread() {
        conversationExt.setReadMessage(null, null);
    }
}
