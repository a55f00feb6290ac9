/*
 * Gson target for one exam item or subject with its score, forming a tree through its child list.
 * It is Parcelable so that the whole tree can be passed between screens, and each child is written
 * and read through the same CREATOR, recursing down the tree.
 */
package com.zalvator.edu.ui.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 考核中的一个项目/科目及其得分，可含下级项目
 */
public class ExamDetail implements Parcelable {

    @SerializedName("name")
    private String name;

    @SerializedName("score")
    private String score;

    /**
     * 下级项目
     */
    @SerializedName("examDetailList")
    private List<ExamDetail> examDetailList;

    public String getName() {
        return name;
    }

    public String getScore() {
        return score;
    }

    public List<ExamDetail> getExamDetailList() {
        return examDetailList;
    }

    /**
     * Read order must match writeToParcel.
     */
    protected ExamDetail(Parcel in) {
        // A null child list written by writeTypedList reads back as null here, so leaves keep a
        // null list rather than an empty one.
        name = in.readString();
        score = in.readString();
        examDetailList = in.createTypedArrayList(ExamDetail.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(score);
        dest.writeTypedList(examDetailList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExamDetail> CREATOR = new Creator<ExamDetail>() {
        @Override
        public ExamDetail createFromParcel(Parcel in) {
            return new ExamDetail(in);
        }

        @Override
        public ExamDetail[] newArray(int size) {
            return new ExamDetail[size];
        }
    };
}
