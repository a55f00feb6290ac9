/*
 * Models one comment under a post: its id, text, author and the user it replies to, filled by Gson
 * and passed between components as a Parcelable. In the parcel isOther comes first, unlike the
 * field order, and the reading constructor must mirror writeToParcel field for field.
 */
package com.zalvator.edu.ui.dynamic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 一条讨论的内容
 */
public class DynamicComment implements Parcelable {

    /**
     * 评论id
     */
    @SerializedName("id")
    private String id;
    /**
     * 评论者
     */
    @SerializedName("commenter")
    private DynamicUser user;
    /**
     * 被回复的人
     */
    @SerializedName("otherUser")
    private DynamicUser toReplyUser;
    @SerializedName("content")
    private String content;

    public DynamicComment() {
    }

    /**
     * Declared after the constructor but still mapped, since Gson finds fields by reflection
     * regardless of where they appear.
     */
    @SerializedName("isOther")
    private String isOther;

    /**
     * Every value other than "0" counts as true, so "1", an empty string or unexpected text all
     * give true; a null field throws NullPointerException.
     */
    public boolean isOther() {
        return !isOther.equals("0");
    }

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

    /**
     * isOther is read first because writeToParcel writes it first; both DynamicUser objects are
     * read with that class's loader so their CREATOR can be found.
     */
    protected DynamicComment(Parcel in) {
        isOther = in.readString();
        id = in.readString();
        content = in.readString();
        user = in.readParcelable(DynamicUser.class.getClassLoader());
        toReplyUser = in.readParcelable(DynamicUser.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(isOther);
        dest.writeString(id);
        dest.writeString(content);
        dest.writeParcelable(user, flags);
        dest.writeParcelable(toReplyUser, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DynamicComment> CREATOR = new Creator<DynamicComment>() {
        @Override
        public DynamicComment createFromParcel(Parcel in) {
            return new DynamicComment(in);
        }

        @Override
        public DynamicComment[] newArray(int size) {
            return new DynamicComment[size];
        }
    };
}
