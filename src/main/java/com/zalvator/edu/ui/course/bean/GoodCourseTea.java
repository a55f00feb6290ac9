/*
 * Holds four text fields and one boolean flag, and parcels all five in one fixed order as elements
 * of GoodCourseDetail's teaList. The Parcel constructor is the only declared constructor.
 */
package com.zalvator.edu.ui.course.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodCourseTea implements Parcelable {
    private String teaImgUrl;
    private String teaInfo;
    private String teaName;
    private String teaTitle;
    /**
     * Unlike isCheck on GoodCourseSource, this flag is parceled, so its state survives a round
     * trip.
     */
    private boolean isOpenInfo;

    protected GoodCourseTea(Parcel in) {
        teaImgUrl = in.readString();
        teaInfo = in.readString();
        teaName = in.readString();
        teaTitle = in.readString();
        // The flag is written as byte 1 or 0, and any non-zero byte reads back as true.
        isOpenInfo = in.readByte() != 0;
    }

    public String getTeaImgUrl() {
        return teaImgUrl;
    }

    public void setTeaImgUrl(String teaImgUrl) {
        this.teaImgUrl = teaImgUrl;
    }

    public String getTeaInfo() {
        return teaInfo;
    }

    public void setTeaInfo(String teaInfo) {
        this.teaInfo = teaInfo;
    }

    public String getTeaName() {
        return teaName;
    }

    public void setTeaName(String teaName) {
        this.teaName = teaName;
    }

    public String getTeaTitle() {
        return teaTitle;
    }

    public void setTeaTitle(String teaTitle) {
        this.teaTitle = teaTitle;
    }

    public boolean getOpenInfo() {
        return isOpenInfo;
    }

    public void setOpenInfo(boolean openInfo) {
        isOpenInfo = openInfo;
    }

    public static final Creator<GoodCourseTea> CREATOR = new Creator<GoodCourseTea>() {
        @Override
        public GoodCourseTea createFromParcel(Parcel in) {
            return new GoodCourseTea(in);
        }

        @Override
        public GoodCourseTea[] newArray(int size) {
            return new GoodCourseTea[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(teaImgUrl);
        dest.writeString(teaInfo);
        dest.writeString(teaName);
        dest.writeString(teaTitle);
        dest.writeByte((byte) (isOpenInfo ? 1 : 0));
    }
}
