/*
 * Models one notification about a post or a comment, filled by Gson from JSON keyed by the
 * @SerializedName values. Most accessors only get and set fields, but getUserName and getImgUrl
 * treat msgBody as nested JSON and parse it into a DynamicUser on every call. Unlike Dynamic it is
 * not Parcelable.
 */
package com.zalvator.edu.ui.dynamic.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class DynamicInform {
    @SerializedName("id")
    private String id;
    @SerializedName("trendsId")
    private String trendsId;
    @SerializedName("commentId")
    private String commentId;
    @SerializedName("commentContent")
    private String commentContent;
    /**
     * Holds JSON text rather than display text; getUserName and getImgUrl decode it, so its keys
     * must match DynamicUser's serialized names.
     */
    @SerializedName("msgBody")
    private String msgBody;
    @SerializedName("delFlag")
    private String delFlag;
    @SerializedName("triggerId")
    private String triggerId;
    @SerializedName("msgType")
    private String msgType;
    /**
     * Kept as a single string as sent; nothing here splits it into separate ids.
     */
    @SerializedName("readedRecieverIds")
    private String readedRecieverIds;
    /**
     * 创建时间
     */
    @SerializedName("createdTime")
    private long createdTime;
    @SerializedName("thumbnailUrl")
    private String thumbnailUrl;
    @SerializedName("originalUrl")
    private String originalUrl;
    @SerializedName("trendsContent")
    private String trendsContent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTrendsId() {
        return trendsId;
    }

    public void setTrendsId(String trendsId) {
        this.trendsId = trendsId;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getTriggerId() {
        return triggerId;
    }

    public void setTriggerId(String triggerId) {
        this.triggerId = triggerId;
    }

    public String getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getReadedRecieverIds() {
        return readedRecieverIds;
    }

    public void setReadedRecieverIds(String readedRecieverIds) {
        this.readedRecieverIds = readedRecieverIds;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * Builds a new Gson and parses msgBody on each call, so calling this and then getImgUrl parses
     * the same text twice. A null msgBody makes fromJson return null and the next line throw
     * NullPointerException, and malformed JSON throws JsonSyntaxException. A body that lacks the
     * user-name key yields null.
     */
    public String getUserName() {
        Gson gson = new Gson();
        DynamicUser user = gson.fromJson(getMsgBody(), DynamicUser.class);
        return user.getUserName();
    }

    /**
     * Follows the same parsing path and failure cases as getUserName, but returns the image URL
     * field.
     */
    public String getImgUrl() {
        Gson gson = new Gson();
        DynamicUser user = gson.fromJson(getMsgBody(), DynamicUser.class);
        return user.getImgUrl();
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getTrendsContent() {
        return trendsContent;
    }

    public void setTrendsContent(String trendsContent) {
        this.trendsContent = trendsContent;
    }
}
