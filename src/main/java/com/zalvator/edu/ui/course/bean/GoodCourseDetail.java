/*
 * Holds the full detail of one course: prices, sale dates, purchase state, and nested lists of
 * GoodCourseSource and GoodCourseTea entries. It moves between Android components as a Parcelable.
 * The Parcel constructor and writeToParcel walk the same 22 fields in declaration order and must
 * stay in step. The nested lists are written and rebuilt through each element type's own
 * writeToParcel and CREATOR, so a layout change in either of those classes also changes this
 * class's parcel layout.
 */
package com.zalvator.edu.ui.course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoodCourseDetail implements Parcelable {
    private String courseId;
    private String courseName;
    private String coverUrl;
    private String introduction;
    /**
     * An int code whose values this class does not interpret.
     */
    private int status;
    private String courseShareUrl;
    private String totalOriginalPrice;
    private String totalSpecialPrice;
    /**
     * Payment prices sit beside the original and special prices, for both the full set and a
     * single item; all of them are kept as text, with no parsing here.
     */
    private String totalPaymentPrice;
    private String singlePaymentPrice;
    /**
     * The start and end dates for the full set and for a single item, plus currentDate, are plain
     * long values; this class sets no unit or time zone for them.
     */
    private long totalStartDate;
    private long totalEndDate;
    private String singleOriginalPrice;
    private String singleSpecialPrice;
    private long singleStartDate;
    private long singleEndDate;
    private long currentDate;
    private String watchNum;
    private int isBuy;
    private int payType;
    /**
     * Stays null unless it is set or parsed, and a null list comes back as null after a parcel
     * round trip.
     */
    private List<GoodCourseSource> sourceList;

    /**
     * This is the only field that names its JSON key: courseTeaInfos fills teaList, while the
     * other fields match JSON keys by their own names.
     */
    @SerializedName("courseTeaInfos")
    private List<GoodCourseTea> teaList;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(long currentDate) {
        this.currentDate = currentDate;
    }

    public String getCourseShareUrl() {
        return courseShareUrl;
    }

    public void setCourseShareUrl(String courseShareUrl) {
        this.courseShareUrl = courseShareUrl;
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

    public List<GoodCourseSource> getSourceList() {
        return sourceList;
    }

    public void setSourceList(List<GoodCourseSource> sourceList) {
        this.sourceList = sourceList;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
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

    public long getSingleStartDate() {
        return singleStartDate;
    }

    public void setSingleStartDate(long singleStartDate) {
        this.singleStartDate = singleStartDate;
    }

    public long getSingleEndDate() {
        return singleEndDate;
    }

    public void setSingleEndDate(long singleEndDate) {
        this.singleEndDate = singleEndDate;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getTotalPaymentPrice() {
        return totalPaymentPrice;
    }

    public String getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(String watchNum) {
        this.watchNum = watchNum;
    }

    public void setTotalPaymentPrice(String totalPaymentPrice) {
        this.totalPaymentPrice = totalPaymentPrice;
    }

    public String getSinglePaymentPrice() {
        return singlePaymentPrice;
    }

    public void setSinglePaymentPrice(String singlePaymentPrice) {
        this.singlePaymentPrice = singlePaymentPrice;
    }

    public List<GoodCourseTea> getTeaList() {
        return teaList;
    }

    public void setTeaList(List<GoodCourseTea> teaList) {
        this.teaList = teaList;
    }

    protected GoodCourseDetail(Parcel in) {
        courseId = in.readString();
        courseName = in.readString();
        coverUrl = in.readString();
        introduction = in.readString();
        status = in.readInt();
        courseShareUrl = in.readString();
        totalOriginalPrice = in.readString();
        totalSpecialPrice = in.readString();
        totalPaymentPrice = in.readString();
        singlePaymentPrice = in.readString();
        totalStartDate = in.readLong();
        totalEndDate = in.readLong();
        singleOriginalPrice = in.readString();
        singleSpecialPrice = in.readString();
        singleStartDate = in.readLong();
        singleEndDate = in.readLong();
        currentDate = in.readLong();
        watchNum = in.readString();
        isBuy = in.readInt();
        payType = in.readInt();
        // createTypedArrayList returns null when the writer recorded a null list; otherwise it
        // builds a new ArrayList using the element CREATOR, so a non-null list always comes back
        // as an ArrayList.
        sourceList = in.createTypedArrayList(GoodCourseSource.CREATOR);
        teaList = in.createTypedArrayList(GoodCourseTea.CREATOR);
    }

    public static final Creator<GoodCourseDetail> CREATOR = new Creator<GoodCourseDetail>() {
        @Override
        public GoodCourseDetail createFromParcel(Parcel in) {
            return new GoodCourseDetail(in);
        }

        @Override
        public GoodCourseDetail[] newArray(int size) {
            return new GoodCourseDetail[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero reports no file descriptors; the fields and nested elements written here are only
        // strings, numbers and bytes.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(courseId);
        dest.writeString(courseName);
        dest.writeString(coverUrl);
        dest.writeString(introduction);
        dest.writeInt(status);
        dest.writeString(courseShareUrl);
        dest.writeString(totalOriginalPrice);
        dest.writeString(totalSpecialPrice);
        dest.writeString(totalPaymentPrice);
        dest.writeString(singlePaymentPrice);
        dest.writeLong(totalStartDate);
        dest.writeLong(totalEndDate);
        dest.writeString(singleOriginalPrice);
        dest.writeString(singleSpecialPrice);
        dest.writeLong(singleStartDate);
        dest.writeLong(singleEndDate);
        dest.writeLong(currentDate);
        dest.writeString(watchNum);
        dest.writeInt(isBuy);
        dest.writeInt(payType);
        // writeTypedList records a null list as length -1 and writes each element through the
        // element's own writeToParcel, which createTypedArrayList mirrors on reading.
        dest.writeTypedList(sourceList);
        dest.writeTypedList(teaList);
    }
}
