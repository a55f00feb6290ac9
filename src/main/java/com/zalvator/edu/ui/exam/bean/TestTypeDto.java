/*
 * Gson model of one group of test questions, keyed by a type code stored in answerNo, that can
 * also travel through a Parcel.
 */
package com.zalvator.edu.ui.exam.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestTypeDto implements Parcelable {
    @SerializedName(value = "questionType")
    private Integer answerNo;
    @SerializedName(value = "questionDtos")
    private List<TestQuestionDto> questionList;

    protected TestTypeDto(Parcel in) {
        // A leading byte marks presence: 0 means null with no int following, and otherwise the int
        // follows. For example, null writes only byte 0, while 3 writes byte 1 and then int 3.
        if (in.readByte() == 0) {
            answerNo = null;
        } else {
            answerNo = in.readInt();
        }
        questionList = in.createTypedArrayList(TestQuestionDto.CREATOR);
    }

    public static final Creator<TestTypeDto> CREATOR = new Creator<TestTypeDto>() {
        @Override
        public TestTypeDto createFromParcel(Parcel in) {
            return new TestTypeDto(in);
        }

        @Override
        public TestTypeDto[] newArray(int size) {
            return new TestTypeDto[size];
        }
    };

    public Integer getAnswerNo() {
        return answerNo;
    }

    public void setAnswerNo(Integer answerNo) {
        this.answerNo = answerNo;
    }

    public List<TestQuestionDto> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<TestQuestionDto> questionList) {
        this.questionList = questionList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (answerNo == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(answerNo);
        }
        // The question list comes after the optional int, matching the constructor's read order.
        dest.writeTypedList(questionList);
    }
}
