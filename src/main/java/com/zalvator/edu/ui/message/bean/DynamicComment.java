/*
 * Models one comment on an activity post as parsed by Gson, holding the commenter, the text and,
 * when it answers someone, the user being answered; isOther tells which case applies.
 */
package com.zalvator.edu.ui.message.bean;

import com.google.gson.annotations.SerializedName;
import com.zalvator.edu.ui.dynamic.bean.DynamicUser;

import java.io.Serializable;

/**
 * 描述：动态中的评论
 */

public class DynamicComment implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("commenter")
    private DynamicUser user;
    @SerializedName("content")
    private String content;
    @SerializedName("otherUser")
    private DynamicUser toReplyUser;// 被回复的用户
    @SerializedName("isOther")
    private String isOther;

    /**
     * Treats every value except "0" as a reply, so "1" or "2" both give true; a missing key leaves
     * the field null and the call throws NullPointerException.
     */
    public boolean isOther() {
        return !isOther.equals("0");// 0：说明没有对别人评论
    }

    /**
     * Private, so outside code cannot change the flag; Gson writes the field directly rather than
     * through this setter.
     */
    private void setIsOther(String isOther) {
        this.isOther = isOther;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public DynamicUser getUser() {
        return user;
    }

    public void setUser(DynamicUser user) {
        this.user = user;
    }

    public DynamicUser getToReplyUser() {
        return toReplyUser;
    }

    public void setToReplyUser(DynamicUser toReplyUser) {
        this.toReplyUser = toReplyUser;
    }

}
