/*
 * Models one post in a feed, filled by Gson from JSON whose keys are the @SerializedName values,
 * and carries it between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must handle the same fields in the same order, because a parcel holds no field
 * names. newDynamicInform is in neither, so it is null on any copy rebuilt from a parcel. isRead,
 * isGood and isJoin turn three flag strings into booleans.
 */
package com.zalvator.edu.ui.dynamic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Dynamic implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("userId")
    private String userId;
    @SerializedName("type")
    private String type;
    @SerializedName("introducer")
    private DynamicUser dynamicUser;
    @SerializedName("contents")
    private String dynamicContent;
    /**
     * Kept as the raw long from the JSON; nothing here converts it to a date.
     */
    @SerializedName("createdTime")
    private long createdTime;
    /**
     * Gson leaves each list null when its key is missing from the JSON, and the parcel code
     * carries that null through unchanged.
     */
    @SerializedName("goods")
    private List<DynamicInfoUser> starUser;
    @SerializedName("comments")
    private List<DynamicComment> commentUser;
    @SerializedName("isReceipt")
    private String receipt;
    @SerializedName("joins")
    private List<DynamicInfoUser> joins;
    @SerializedName("reads")
    private List<DynamicInfoUser> reads;
    /**
     * Stored as the string that was sent and not computed from joins, so it need not match
     * joins.size().
     */
    @SerializedName("joinerCount")
    private String joinerCount;
    @SerializedName("files")
    private List<DynamicImg> files;
    @SerializedName("isRead")
    private String isRead;
    @SerializedName("isGood")
    private String isGood;
    @SerializedName("isJoin")
    private String isJoin;
    private UnReadDynamic newDynamicInform;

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

    public Dynamic() {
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
     * True only when the field equals "1"; "0" or any other text gives false, and a null field, as
     * after JSON without isRead, throws NullPointerException. isGood and isJoin follow the same
     * rule.
     */
    public boolean isRead() {
        return isRead.equals("1");
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public boolean isGood() {
        return isGood.equals("1");
    }

    public void setIsGood(String isGood) {
        this.isGood = isGood;
    }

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

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field in one
     * method but not the other shifts every later read onto the wrong data.
     */
    protected Dynamic(Parcel in) {
        id = in.readString();
        userId = in.readString();
        type = in.readString();
        dynamicUser = in.readParcelable(DynamicUser.class.getClassLoader());
        dynamicContent = in.readString();
        createdTime = in.readLong();
        // createTypedArrayList returns null where writeTypedList was given null, so a missing list
        // stays distinct from an empty one.
        starUser = in.createTypedArrayList(DynamicInfoUser.CREATOR);
        commentUser = in.createTypedArrayList(DynamicComment.CREATOR);
        receipt = in.readString();
        joins = in.createTypedArrayList(DynamicInfoUser.CREATOR);
        reads = in.createTypedArrayList(DynamicInfoUser.CREATOR);
        joinerCount = in.readString();
        files = in.createTypedArrayList(DynamicImg.CREATOR);
        isRead = in.readString();
        isGood = in.readString();
        isJoin = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(type);
        // writeParcelable records the class name, which readParcelable resolves with the
        // DynamicUser class loader to find its CREATOR.
        dest.writeParcelable(dynamicUser, flags);
        dest.writeString(dynamicContent);
        dest.writeLong(createdTime);
        dest.writeTypedList(starUser);
        dest.writeTypedList(commentUser);
        dest.writeString(receipt);
        dest.writeTypedList(joins);
        dest.writeTypedList(reads);
        dest.writeString(joinerCount);
        dest.writeTypedList(files);
        dest.writeString(isRead);
        dest.writeString(isGood);
        dest.writeString(isJoin);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR field by name to rebuild instances from a parcel and to
     * make typed arrays through newArray.
     */
    public static final Creator<Dynamic> CREATOR = new Creator<Dynamic>() {
        @Override
        public Dynamic createFromParcel(Parcel in) {
            return new Dynamic(in);
        }

        @Override
        public Dynamic[] newArray(int size) {
            return new Dynamic[size];
        }
    };
}
