/*
 * Models one activity post as read from JSON by Gson: each annotated field takes the value of the
 * JSON key named in its @SerializedName, and nested objects and lists are filled as the linked
 * bean types. Yes/no flags arrive as strings, and isRead, isGood and isJoin turn them into
 * booleans by comparing with "1". The class is Serializable, so a whole post can be passed through
 * Java serialization.
 */
package com.zalvator.edu.ui.message.bean;

import com.google.gson.annotations.SerializedName;
import com.zalvator.edu.ui.dynamic.bean.DynamicImg;
import com.zalvator.edu.ui.dynamic.bean.DynamicInfoUser;
import com.zalvator.edu.ui.dynamic.bean.DynamicUser;
import com.zalvator.edu.ui.dynamic.bean.UnReadDynamic;

import java.io.Serializable;
import java.util.List;

public class Dynamic implements Serializable {


    @SerializedName("id")
    private String id;
    @SerializedName("userId")
    private String userId;
    @SerializedName("type")
    private String type;
    /**
     * The JSON key is "introducer", not "dynamicUser"; the field can be renamed freely because the
     * annotation fixes the key, but changing the annotation breaks parsing.
     */
    @SerializedName("introducer")
    private DynamicUser dynamicUser;
    @SerializedName("isReceipt")
    private String receipt;
    @SerializedName("contents")
    private String dynamicContent;// 发布活动的内容
    /**
     * The getter returns this same list object, so changes made through it show in this post.
     */
    @SerializedName("comments")
    private List<DynamicComment> commentUser;// 评论的用户列表
    @SerializedName("goods")
    private List<DynamicInfoUser> starUser;// 赞的用户列表
    @SerializedName("joins")
    private List<DynamicInfoUser> joins;// 参加的用户的列表
    @SerializedName("reads")
    private List<DynamicInfoUser> reads;// 已读的用户的列表

    @SerializedName("files")
    private List<DynamicImg> files;
    /**
     * Kept as a string exactly as sent, so any arithmetic on the count needs a parse first.
     */
    @SerializedName("joinerCount")
    private String joinerCount;// 报名人数
    @SerializedName("isRead")
    private String isRead;// 阅读情况
    @SerializedName("isGood")
    private String isGood;// 点赞情况
    @SerializedName("isJoin")
    private String isJoin;// 参加情况
    @SerializedName("createdTime")
    private long createdTime;// 创建时间




    private UnReadDynamic newDynamicInform;// 未读信息



    public UnReadDynamic getNewDynamicInform() {
        return newDynamicInform;
    }

    public void setNewDynamicInform(UnReadDynamic newDynamicInform) {
        this.newDynamicInform = newDynamicInform;
    }

    public String getJoinerCount() {
        return joinerCount;
    }

    public void setJoinerCount(String joinerCount) {
        this.joinerCount = joinerCount;
    }

    public String getDynamicContent() {
        return dynamicContent;
    }

    public void setDynamicContent(String dynamicContent) {
        this.dynamicContent = dynamicContent;
    }

    public List<DynamicComment> getCommentUser() {
        return commentUser;
    }

    public List<DynamicInfoUser> getStarUser() {
        return starUser;
    }

    public void setStarUser(List<DynamicInfoUser> starUser) {
        this.starUser = starUser;
    }

    public List<DynamicInfoUser> getJoins() {
        return joins;
    }

    public void setJoins(List<DynamicInfoUser> joins) {
        this.joins = joins;
    }

    public void setCommentUser(List<DynamicComment> commentUser) {
        this.commentUser = commentUser;
    }



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DynamicUser getDynamicUser() {
        return dynamicUser;
    }

    public void setDynamicUser(DynamicUser dynamicUser) {
        this.dynamicUser = dynamicUser;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }


    public String getReceipt() {
        return receipt;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public List<DynamicImg> getFiles() {
        return files;
    }

    public void setFiles(List<DynamicImg> files) {
        this.files = files;
    }

    /**
     * Only the exact string "1" counts as read; "0", "true" or any other value gives false, and a
     * null field, as when the key is missing from the JSON, throws NullPointerException because
     * equals is called on the field.
     */
    public boolean isRead() {
        return isRead.equals("1");
    }

    /**
     * Takes the raw string flag; pass "1" to make isRead return true.
     */
    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    /**
     * Same rule as isRead: "1" gives true, "0" gives false, and a null field throws.
     */
    public boolean isGood() {
        return isGood.equals("1");
    }

    public void setIsGood(String isGood) {
        this.isGood = isGood;
    }

    /**
     * Same rule as isRead: true only for "1", and a null field throws.
     */
    public boolean isJoin() {
        return isJoin.equals("1");
    }

    public void setIsJoin(String isJoin) {
        this.isJoin = isJoin;
    }

    public List<DynamicInfoUser> getReads() {
        return reads;
    }

    public void setReads(List<DynamicInfoUser> reads) {
        this.reads = reads;
    }
}
