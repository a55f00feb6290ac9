/*
 * Wraps one DynamicUser so that a list entry can be passed as a Parcelable or serialized. The
 * Parcel constructor reads back exactly the one field that writeToParcel writes.
 */
package com.zalvator.edu.ui.dynamic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 点赞、参与或已读动态的一条记录（goods / joins / reads 的列表项）
 */
public class DynamicInfoUser implements Parcelable, Serializable {

    @SerializedName("user")
    private DynamicUser user;

    /**
     * Public no-arg constructor for building an entry by hand before calling setUser.
     */
    public DynamicInfoUser() {
    }

    public DynamicUser getUser() {
        return user;
    }

    public void setUser(DynamicUser user) {
        this.user = user;
    }

    protected DynamicInfoUser(Parcel in) {
        // DynamicUser's class loader lets readParcelable find its CREATOR, and a null user
        // round-trips as null.
        user = in.readParcelable(DynamicUser.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(user, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DynamicInfoUser> CREATOR = new Creator<DynamicInfoUser>() {
        @Override
        public DynamicInfoUser createFromParcel(Parcel in) {
            return new DynamicInfoUser(in);
        }

        @Override
        public DynamicInfoUser[] newArray(int size) {
            return new DynamicInfoUser[size];
        }
    };
}
