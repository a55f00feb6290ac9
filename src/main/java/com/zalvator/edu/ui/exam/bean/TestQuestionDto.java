/*
 * Gson model of one test question: id, type, number, score, title, answer, myAnswer, analytical
 * and its options as TestOptionDto. All scalar values stay strings exactly as received, with no
 * parsing or checking here. The object travels through a Parcel as eight strings followed by a
 * typed list of options, and the constructor must read them back in the same order that
 * writeToParcel writes them; TestOptionDto.CREATOR rebuilds each option.
 */
package com.zalvator.edu.ui.exam.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestQuestionDto implements Parcelable {
    /**
     * Android calls this creator to rebuild a question, or an array of them, from a Parcel.
     */
    public static final Creator<TestQuestionDto> CREATOR = new Creator<TestQuestionDto>() {
        @Override
        public TestQuestionDto createFromParcel(Parcel in) {
            return new TestQuestionDto(in);
        }

        @Override
        public TestQuestionDto[] newArray(int size) {
            return new TestQuestionDto[size];
        }
    };
    @SerializedName(value = "id")
    private String id;
    @SerializedName(value = "questionType")
    private String questionType;
    @SerializedName(value = "questionNo")
    private String questionNo;
    /**
     * The score is a String, so any arithmetic on it needs parsing by the caller.
     */
    @SerializedName(value = "questionScore")
    private String questionScore;
    @SerializedName(value = "questionTitle")
    private String questionTitle;
    @SerializedName(value = "answer")
    private String answer;
    @SerializedName(value = "myAnswer")
    private String myAnswer;
    @SerializedName(value = "analytical")
    private String analytical;
    /**
     * Gson fills this from optionList; it stays null when the key is absent.
     */
    @SerializedName(value = "optionList")
    private List<TestOptionDto> optionList;

    protected TestQuestionDto(Parcel in) {
        id = in.readString();
        questionType = in.readString();
        questionNo = in.readString();
        questionScore = in.readString();
        questionTitle = in.readString();
        answer = in.readString();
        myAnswer = in.readString();
        analytical = in.readString();
        // createTypedArrayList returns null when writeToParcel wrote a null list, so a null
        // optionList survives the round trip.
        optionList = in.createTypedArrayList(TestOptionDto.CREATOR);
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getQuestionNo() {
        return questionNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setQuestionNo(String questionNo) {
        this.questionNo = questionNo;
    }

    public String getQuestionScore() {
        return questionScore;
    }

    public void setQuestionScore(String questionScore) {
        this.questionScore = questionScore;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    /**
     * answer and myAnswer are separate JSON keys and separate parcel slots, and this class never
     * compares them.
     */
    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnalytical() {
        return analytical;
    }

    public void setAnalytical(String analytical) {
        this.analytical = analytical;
    }

    public List<TestOptionDto> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<TestOptionDto> optionList) {
        this.optionList = optionList;
    }

    public String getMyAnswer() {
        return myAnswer;
    }

    public void setMyAnswer(String myAnswer) {
        this.myAnswer = myAnswer;
    }

    @Override
    public String toString() {
        // Options print through TestOptionDto's inherited Object.toString, so they show as class
        // name and hash rather than their fields.
        return "TestQuestionDto{" +
                "id='" + id + '\'' +
                ", questionType='" + questionType + '\'' +
                ", questionNo='" + questionNo + '\'' +
                ", questionScore='" + questionScore + '\'' +
                ", questionTitle='" + questionTitle + '\'' +
                ", answer='" + answer + '\'' +
                ", myAnswer='" + myAnswer + '\'' +
                ", analytical='" + analytical + '\'' +
                ", optionList=" + optionList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(questionType);
        dest.writeString(questionNo);
        dest.writeString(questionScore);
        dest.writeString(questionTitle);
        dest.writeString(answer);
        dest.writeString(myAnswer);
        dest.writeString(analytical);
        // Must stay last to match the constructor, which reads the option list after the eight
        // strings.
        dest.writeTypedList(optionList);
    }
}
