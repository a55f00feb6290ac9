/*
 * Describes one source entry of a course and travels inside GoodCourseDetail's parcel as an
 * element of a typed list. writeToParcel and the Parcel constructor handle six strings and then
 * isBuy, in the same order. Because isBuy is a nullable Integer, a presence byte comes before it.
 * The isCheck flag is never parceled.
 */
package com.zalvator.edu.ui.course.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodCourseSource implements Parcelable {
    private String sourceId;
    private String sourceName;
    private String sourceType;
    private String sourceUrl;
    private String sourceShareUrl;
    /**
     * Kept as text here, unlike the boolean isLast on Course.
     */
    private String isLast;
    private Integer isBuy;

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getSourceShareUrl() {
        return sourceShareUrl;
    }

    public void setSourceShareUrl(String sourceShareUrl) {
        this.sourceShareUrl = sourceShareUrl;
    }

    public String getIsLast() {
        return isLast;
    }

    public void setIsLast(String isLast) {
        this.isLast = isLast;
    }

    public Integer getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(Integer isBuy) {
        this.isBuy = isBuy;
    }

    protected GoodCourseSource(Parcel in) {
        sourceId = in.readString();
        sourceName = in.readString();
        sourceType = in.readString();
        sourceUrl = in.readString();
        sourceShareUrl = in.readString();
        isLast = in.readString();
        // A zero byte means isBuy was null when written and no int follows; any other byte means
        // an int follows. For example, isBuy 3 is written as byte 1 then int 3, and null is
        // written as byte 0 alone.
        if (in.readByte() == 0) {
            isBuy = null;
        } else {
            isBuy = in.readInt();
        }
    }

    public static final Creator<GoodCourseSource> CREATOR = new Creator<GoodCourseSource>() {
        @Override
        public GoodCourseSource createFromParcel(Parcel in) {
            return new GoodCourseSource(in);
        }

        @Override
        public GoodCourseSource[] newArray(int size) {
            return new GoodCourseSource[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Neither written to nor read from the parcel, so a copy rebuilt from a Parcel always starts
     * with false.
     */
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sourceId);
        dest.writeString(sourceName);
        dest.writeString(sourceType);
        dest.writeString(sourceUrl);
        dest.writeString(sourceShareUrl);
        dest.writeString(isLast);
        // This branch must match the reader, because writing the int without the byte first would
        // misalign every element after this one in the list.
        if (isBuy == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(isBuy);
        }
    }
}
