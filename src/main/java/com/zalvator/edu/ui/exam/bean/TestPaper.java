/*
 * Gson model of one exam paper with number, name, id, year and logo URL, which can also be sent
 * through a Parcel. The parcel form holds four strings, name, id, year and icon URL, written and
 * read in that order.
 */
package com.zalvator.edu.ui.exam.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TestPaper implements Parcelable {
    @SerializedName(value = "paperNum")
    private String paperNum;
    @SerializedName(value = "paperName")
    private String paperName;
    @SerializedName(value = "paperId")
    private String paperId;
    /**
     * Kept as the raw string from the JSON; no parsing happens in this class.
     */
    @SerializedName(value = "paperYear")
    private String paperYear;
    /**
     * Filled from the JSON key paperLogo.
     */
    @SerializedName(value = "paperLogo")
    private String iconUrl;

    /**
     * Must read the strings in the same order writeToParcel writes them, or the values land in the
     * wrong fields.
     */
    protected TestPaper(Parcel in) {
        paperName = in.readString();
        paperId = in.readString();
        paperYear = in.readString();
        iconUrl = in.readString();
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getPaperYear() {
        return paperYear;
    }

    public void setPaperYear(String paperYear) {
        this.paperYear = paperYear;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Android rebuilds instances and arrays through this creator when unparceling.
     */
    public static final Creator<TestPaper> CREATOR = new Creator<TestPaper>() {
        @Override
        public TestPaper createFromParcel(Parcel in) {
            return new TestPaper(in);
        }

        @Override
        public TestPaper[] newArray(int size) {
            return new TestPaper[size];
        }
    };

    public String getPaperNum() {
        return paperNum;
    }

    public void setPaperNum(String paperNum) {
        this.paperNum = paperNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paperName);
        dest.writeString(paperId);
        dest.writeString(paperYear);
        dest.writeString(iconUrl);
    }
}
