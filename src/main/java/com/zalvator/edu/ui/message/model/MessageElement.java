/*
 * Wraps one TIMMessage for the chat list and draws the parts that every message row shares,
 * leaving the bubble content to subclasses. A caller first calls setPreviousMessage so that
 * hasTime is decided, then render. A subclass's render calls getBubbleView, which sets the time,
 * avatars, sender line and send status for the direction of the message and hands back an emptied
 * bubble to fill. getTitle and getSummary supply notification titles and conversation previews.
 */
package com.zalvator.edu.ui.message.model;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.zalvator.edu.R;
import com.zalvator.edu.utils.TimeUtils;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMUserProfile;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

/**
 * 聊天消息（一条 TIMMessage 的显示）：子类按消息元素画出气泡内容
 */
public abstract class MessageElement {

    /**
     * 与上一条消息相隔超过 5 分钟才显示时间
     */
    private static final long TIME_GAP = 5 * 60;

    /**
     * Set by each subclass constructor; every method here dereferences it, so it must not stay
     * null.
     */
    protected TIMMessage message;
    private boolean hasTime;
    private String desc;

    public TIMMessage getMessage() {
        return message;
    }

    /**
     * 显示消息（item_chat_message 里的气泡）
     */
    public abstract void render(HelperRecyclerViewHolder holder, Context context);

    /**
     * 消息摘要（会话列表、通知栏）
     */
    public abstract String getSummary();

    /**
     * 发送者名称（通知栏标题、群聊里的发送者）
     */
    public String getTitle() {
        TIMUserProfile profile = message.getSenderProfile();
        if (profile != null && !TextUtils.isEmpty(profile.getNickName())) {
            return profile.getNickName();
        }
        return message.getSender();
    }

    public void setPreviousMessage(TIMMessage previous) {
        // Example: a previous timestamp of 1000 and this one of 1301 differ by 301, which is above
        // 300, so the time shows; at 1300 it does not. The first message, with a null previous,
        // always shows it.
        hasTime = previous == null || message.timestamp() - previous.timestamp() > TIME_GAP;
    }

    public boolean hasTime() {
        return hasTime;
    }

    public boolean isSelf() {
        return message.isSelf();
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * 按收发方向摆好时间、头像、发送者和状态，返回清空后的气泡
     */
    protected FrameLayout getBubbleView(HelperRecyclerViewHolder holder, Context context) {
        // Row views are reused, so the visibility and the text are both reset on every bind, not
        // only when hasTime is true.
        holder.setVisible(R.id.tv_chat_time, hasTime);
        holder.setText(R.id.tv_chat_time, TimeUtils.formatFriendlyTime(message.timestamp()));
        boolean self = isSelf();
        holder.setVisible(R.id.leftAvatar, !self);
        holder.setVisible(R.id.ll_left_panel, !self);
        holder.setVisible(R.id.rightAvatar, self);
        holder.setVisible(R.id.ll_right_panel, self);
        if (self) {
            // 发送失败时显示原因
            boolean failed = message.status() == TIMMessageStatus.SendFail || !TextUtils.isEmpty(desc);
            holder.setVisible(R.id.tv_right_desc, failed);
            holder.setText(R.id.tv_right_desc, TextUtils.isEmpty(desc) ? context.getString(R.string.chat_send_fail) : desc);
        } else {
            boolean group = message.getConversation() != null
                    && message.getConversation().getType() == TIMConversationType.Group;
            holder.setVisible(R.id.tv_sender, group);
            holder.setText(R.id.tv_sender, group ? getTitle() : "");
        }
        // Clearing the children and the click listener removes whatever an earlier message bound
        // to this reused bubble.
        FrameLayout bubble = holder.getView(self ? R.id.fl_right_bubble : R.id.fl_left_bubble);
        bubble.removeAllViews();
        bubble.setOnClickListener(null);
        return bubble;
    }
}
