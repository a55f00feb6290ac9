/*
 * Carries one course entry between Android components as a Parcelable and offers its name to
 * search through SearchData. The protected Parcel constructor and writeToParcel handle the same 19
 * fields in one fixed order, and that order is the wire format. A field added, removed or moved in
 * one of them must change identically in the other, or every later value is read from the wrong
 * bytes. Numeric fields are primitives and default to 0, while text fields, including all prices,
 * stay null until set.
 */
package com.zalvator.edu.ui.course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalvator.edu.ui.common.bean.SearchData;

public class GoodCourse implements Parcelable, SearchData {
    private String courseId;
    private String courseName;
    private int courseType;
    private String watchNum;
    private String coverUrl;
    private String progress;
    private String sourceName;
    private String sourceId;
    private int num;
    private int payType;
    private String totalOriginalPrice;
    private String totalSpecialPrice;
    private long totalStartDate;
    private long totalEndDate;
    private String singleOriginalPrice;
    private String singleSpecialPrice;
    private String bugerNum;
    private int isBuy;

    /**
     * 当前时间
     */
    private long currentDate;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    /**
     * The int field is boxed on return, so callers always get a non-null Integer; the same holds
     * for getNum, getPayType and getIsBuy.
     */
    public Integer getCourseType() {
        return courseType;
    }

    /**
     * Passing null here unboxes into the int field and throws NullPointerException; the same
     * applies to the Integer setters for num, payType and isBuy.
     */
    public void setCourseType(Integer courseType) {
        this.courseType = courseType;
    }

    public String getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(String watchNum) {
        this.watchNum = watchNum;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public String getTotalOriginalPrice() {
        return totalOriginalPrice;
    }

    public void setTotalOriginalPrice(String totalOriginalPrice) {
        this.totalOriginalPrice = totalOriginalPrice;
    }

    public String getTotalSpecialPrice() {
        return totalSpecialPrice;
    }

    public void setTotalSpecialPrice(String totalSpecialPrice) {
        this.totalSpecialPrice = totalSpecialPrice;
    }

    public long getTotalStartDate() {
        return totalStartDate;
    }

    public void setTotalStartDate(long totalStartDate) {
        this.totalStartDate = totalStartDate;
    }

    public long getTotalEndDate() {
        return totalEndDate;
    }

    public void setTotalEndDate(long totalEndDate) {
        this.totalEndDate = totalEndDate;
    }

    public String getSingleOriginalPrice() {
        return singleOriginalPrice;
    }

    public void setSingleOriginalPrice(String singleOriginalPrice) {
        this.singleOriginalPrice = singleOriginalPrice;
    }

    public String getSingleSpecialPrice() {
        return singleSpecialPrice;
    }

    public void setSingleSpecialPrice(String singleSpecialPrice) {
        this.singleSpecialPrice = singleSpecialPrice;
    }

    public String getBugerNum() {
        return bugerNum;
    }

    public void setBugerNum(String bugerNum) {
        this.bugerNum = bugerNum;
    }

    public Integer getIsBuy() {
        return isBuy;
    }

    /**
     * This int overload and the Integer one store the same value. An int argument picks this
     * overload, and a boxed Integer picks the other.
     */
    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public long getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(long currentDate) {
        this.currentDate = currentDate;
    }

    public void setIsBuy(Integer isBuy) {
        this.isBuy = isBuy;
    }

    @Override
    public String getSearchName() {
        return courseName;
    }

    /**
     * Reads exactly what writeToParcel wrote, in the same order. It is the only declared
     * constructor, so the class has no no-arg constructor.
     */
    protected GoodCourse(Parcel in) {
        courseId = in.readString();
        courseName = in.readString();
        courseType = in.readInt();
        watchNum = in.readString();
        coverUrl = in.readString();
        progress = in.readString();
        sourceName = in.readString();
        sourceId = in.readString();
        num = in.readInt();
        payType = in.readInt();
        totalOriginalPrice = in.readString();
        totalSpecialPrice = in.readString();
        totalStartDate = in.readLong();
        totalEndDate = in.readLong();
        singleOriginalPrice = in.readString();
        singleSpecialPrice = in.readString();
        bugerNum = in.readString();
        isBuy = in.readInt();
        currentDate = in.readLong();
    }

    /**
     * Android looks up this static field by the name CREATOR when unmarshalling, so renaming it
     * breaks reading a GoodCourse from any Parcel.
     */
    public static final Creator<GoodCourse> CREATOR = new Creator<GoodCourse>() {
        @Override
        public GoodCourse createFromParcel(Parcel in) {
            return new GoodCourse(in);
        }

        @Override
        public GoodCourse[] newArray(int size) {
            return new GoodCourse[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero reports no file descriptors, and only strings, ints and longs are written here.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString also records null, so null text fields come back as null after a round trip.
        dest.writeString(courseId);
        dest.writeString(courseName);
        dest.writeInt(courseType);
        dest.writeString(watchNum);
        dest.writeString(coverUrl);
        dest.writeString(progress);
        dest.writeString(sourceName);
        dest.writeString(sourceId);
        dest.writeInt(num);
        dest.writeInt(payType);
        dest.writeString(totalOriginalPrice);
        dest.writeString(totalSpecialPrice);
        // Longs and ints take different widths in the Parcel, so reading one with the wrong type
        // shifts every field after it.
        dest.writeLong(totalStartDate);
        dest.writeLong(totalEndDate);
        dest.writeString(singleOriginalPrice);
        dest.writeString(singleSpecialPrice);
        dest.writeString(bugerNum);
        dest.writeInt(isBuy);
        dest.writeLong(currentDate);
    }
}
