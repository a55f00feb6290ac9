/*
 * Models one activity notice as parsed by Gson: the post it points to through trendsId,
 * trendsContent and the image URLs, the comment behind it, and a msgBody string that itself holds
 * JSON. getUserName and getImgUrl parse that inner JSON as a DynamicUser on every call, so the
 * sender's name and image URL are never stored as fields. The other members return or store values
 * unchanged.
 */
package com.zalvator.edu.ui.message.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.zalvator.edu.ui.dynamic.bean.DynamicUser;

public class DynamicInform {

    @SerializedName("id")
    private String id;
    @SerializedName("originalUrl")
    private String originalUrl;
    @SerializedName("thumbnailUrl")
    private String thumbnailUrl;
    @SerializedName("trendsContent")
    private String trendsContent;
    @SerializedName("trendsId")
    private String trendsId;
    @SerializedName("commentContent")
    private String commentContent;
    @SerializedName("delFlag")
    private String delFlag;
    @SerializedName("triggerId")
    private String triggerId;
    /**
     * Holds JSON text, not plain text; getUserName and getImgUrl need it to parse as a DynamicUser
     * object.
     */
    @SerializedName("msgBody")
    private String msgBody;
    /**
     * Kept as one raw string exactly as sent; nothing here splits it into separate ids.
     */
    @SerializedName("readedRecieverIds")
    private String readedRecieverIds;
    @SerializedName("commentId")
    private String commentId;
    @SerializedName("msgType")
    private String msgType;
    /**
     * Uses the same key name as Dynamic's createdTime and is read as a long.
     */
    @SerializedName("createdTime")
    private long createdTime;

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
     * Builds a new Gson and parses msgBody on each call; a null msgBody makes fromJson return null
     * so the chained getUserName throws NullPointerException, and text that is not valid JSON
     * throws JsonSyntaxException.
     */
    public String getUserName() {
        Gson gson = new Gson();
        return gson.fromJson(getMsgBody(), DynamicUser.class).getUserName();
    }

    /**
     * Parses msgBody again rather than sharing the result with getUserName; the same null and
     * malformed-input cases apply.
     */
    public String getImgUrl() {
        Gson gson = new Gson();
        return gson.fromJson(getMsgBody(), DynamicUser.class).getImgUrl();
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
