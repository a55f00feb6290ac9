/*
 * Describes one class that a teacher can pick; Gson reads it from JSON and it is passed between
 * components as a Parcelable. Besides the server fields it carries isCheck and group, which this
 * code only stores and copies. The Parcel constructor and writeToParcel must keep the same field
 * order.
 */
package com.zalvator.edu.ui.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StuClass implements Parcelable {
    /**
     * Gson accepts either "id" or "classId" for this field and writes "id" when serializing.
     */
    @SerializedName(value = "id", alternate = "classId")
    private String classId; //id
    @SerializedName("className")
    private String className; //班级名称
    @SerializedName("createdDate")
    private long date; //时间戳
    /**
     * These two fields have no annotation, so Gson maps them by their own names. An absent key
     * leaves isCheck false and group null.
     */
    private boolean isCheck;
    private String group;

    protected StuClass(Parcel in) {
        className = in.readString();
        date = in.readLong();
        classId = in.readString();
        // The boolean travels as a single byte, 1 for true and 0 for false, matching
        // writeToParcel.
        isCheck = in.readByte() != 0;
        group = in.readString();
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public static final Creator<StuClass> CREATOR = new Creator<StuClass>() {
        @Override
        public StuClass createFromParcel(Parcel in) {
            return new StuClass(in);
        }

        @Override
        public StuClass[] newArray(int size) {
            return new StuClass[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(className);
        dest.writeLong(date);
        dest.writeString(classId);
        dest.writeByte((byte) (isCheck ? 1 : 0));
        dest.writeString(group);
    }
}
