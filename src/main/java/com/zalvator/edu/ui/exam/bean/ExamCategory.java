/*
 * Carries one exam category's id, name, logo file name and popular flag as parsed by Gson. It
 * exposes the name through SearchData so search code can match on it. The fields have no setters,
 * so they are filled by Gson or by the Parcel constructor, which reads the four strings in the
 * order writeToParcel writes them.
 */
package com.zalvator.edu.ui.exam.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zalvator.edu.ui.common.bean.SearchData;

/**
 * 模拟考试分类（little/getCategoryList 的列表项），按名称搜索
 */
public class ExamCategory implements Parcelable, SearchData {

    @SerializedName("categoryId")
    private String categoryId;

    @SerializedName("categoryName")
    private String categoryName;

    /**
     * 分类图标文件名，拼在文件服务器地址之后
     */
    @SerializedName("categoryLogo")
    private String categoryLogo;

    /**
     * "1" 热门，其他为更多
     */
    @SerializedName("isPopular")
    private String isPopular;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryLogo() {
        return categoryLogo;
    }

    public String getIsPopular() {
        return isPopular;
    }

    /**
     * Search matches on categoryName, which has no getter of its own; a null name is passed
     * through unchanged.
     */
    @Override
    public String getSearchName() {
        return categoryName;
    }

    /**
     * Read order must match writeToParcel.
     */
    protected ExamCategory(Parcel in) {
        categoryId = in.readString();
        categoryName = in.readString();
        categoryLogo = in.readString();
        isPopular = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryId);
        dest.writeString(categoryName);
        dest.writeString(categoryLogo);
        dest.writeString(isPopular);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExamCategory> CREATOR = new Creator<ExamCategory>() {
        @Override
        public ExamCategory createFromParcel(Parcel in) {
            return new ExamCategory(in);
        }

        @Override
        public ExamCategory[] newArray(int size) {
            return new ExamCategory[size];
        }
    };
}
