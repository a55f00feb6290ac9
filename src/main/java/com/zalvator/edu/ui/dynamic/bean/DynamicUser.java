/*
 * Holds a user's id, name and avatar address, filled by Gson from the keys named in its
 * annotations. It can move between components either as a Parcel or through Java serialization.
 * The Parcel constructor reads the three strings in the same order that writeToParcel writes them,
 * and Android uses CREATOR to rebuild single instances and arrays.
 */
package com.zalvator.edu.ui.dynamic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 动态中出现的用户（发布者、评论者、被回复者、点赞/参与/已读的人）。
 * Parcelable for the Parcelable dynamic beans, Serializable for the Serializable ones
 * (ui.message.bean) and for UnReadDynamic.
 */
public class DynamicUser implements Parcelable, Serializable {

    @SerializedName("userId")
    private String userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("imgUrl")
    private String imgUrl;

    public DynamicUser() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Reads userId, userName and imgUrl in that order. Reordering only this method or only
     * writeToParcel would swap field values on the receiving side.
     */
    protected DynamicUser(Parcel in) {
        userId = in.readString();
        userName = in.readString();
        imgUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(imgUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DynamicUser> CREATOR = new Creator<DynamicUser>() {
        @Override
        public DynamicUser createFromParcel(Parcel in) {
            return new DynamicUser(in);
        }

        @Override
        public DynamicUser[] newArray(int size) {
            return new DynamicUser[size];
        }
    };
}
