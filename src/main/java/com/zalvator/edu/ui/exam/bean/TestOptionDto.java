/*
 * One answer option of a test question as received through Gson, carrying its id, sort key, text
 * and answer flag, plus an isCheck selection flag. It can cross Parcel boundaries: writeToParcel
 * and the Parcel constructor handle the same five values in the same order.
 */
package com.zalvator.edu.ui.exam.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TestOptionDto implements Parcelable {
    public static final Creator<TestOptionDto> CREATOR = new Creator<TestOptionDto>() {
        @Override
        public TestOptionDto createFromParcel(Parcel in) {
            return new TestOptionDto(in);
        }

        @Override
        public TestOptionDto[] newArray(int size) {
            return new TestOptionDto[size];
        }
    };
    @SerializedName(value = "id")
    private String id;
    @SerializedName(value = "itemSort")
    private String answerNo;
    @SerializedName(value = "title")
    private String answerDetails;
    @SerializedName(value = "answerFlag")
    private String answerFlag;
    /**
     * With no annotation, Gson maps this field under its own name, isCheck.
     */
    private boolean isCheck;

    /**
     * Reads in writeToParcel's order, four strings and then one byte; reordering either side
     * shifts every later value.
     */
    protected TestOptionDto(Parcel in) {
        id = in.readString();
        answerNo = in.readString();
        answerDetails = in.readString();
        answerFlag = in.readString();
        // Any non-zero byte reads as true.
        isCheck = in.readByte() != 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAnswerNo() {
        return answerNo;
    }

    public void setAnswerNo(String answerNo) {
        this.answerNo = answerNo;
    }

    public String getAnswerDetails() {
        return answerDetails;
    }

    public void setAnswerDetails(String answerDetails) {
        this.answerDetails = answerDetails;
    }

    public String getAnswerFlag() {
        return answerFlag;
    }

    public void setAnswerFlag(String answerFlag) {
        this.answerFlag = answerFlag;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(answerNo);
        dest.writeString(answerDetails);
        dest.writeString(answerFlag);
        // The flag is written as 1 or 0 because it travels in the Parcel as a single byte.
        dest.writeByte((byte) (isCheck ? 1 : 0));
    }
}
