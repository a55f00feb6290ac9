/*
 * Carries one exam record, which Gson parses from JSON and which is passed between Android
 * components as a Parcelable. Gson fills the fields by their serialized names, and several of them
 * accept two JSON keys. The Parcel constructor and writeToParcel copy every field in one fixed
 * order, so a new field must be added at the same point in both. Most accessors return fields
 * unchanged. getExamName and getIsPerson derive their values, the first from the current user's
 * role and the group/personal flag.
 */
package com.zalvator.edu.ui.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zalvator.edu.R;
import com.zalvator.edu.base.MyApplication;
import app.session.UserInfo;

import java.util.List;

public class Exam implements Parcelable {

    /**
     * Gson fills examId from either "id" or "examId", examName from "name" or "examName", and
     * score from "score" or "examScore". When serializing, it writes the first key of each pair.
     */
    @SerializedName(value = "id", alternate = "examId")
    private String examId; //考试id
    @SerializedName("assessId")
    private String assessId; //考试id
    @SerializedName(value = "name", alternate = "examName")
    private String examName; //考试名称
    /**
     * The four time fields are primitive longs, so a missing JSON key leaves 0 rather than null.
     */
    @SerializedName("startTime")
    private long startTime; //开始
    @SerializedName("endTime")
    private long endTime; //结束时间
    @SerializedName("createdDate")
    private long createdDate; //时间戳
    @SerializedName("type")
    private String type;
    @SerializedName("model")
    private String model;
    @SerializedName(value = "score", alternate = "examScore")
    private String score; //考试成绩
    @SerializedName("trainId")
    private String trainId;
    @SerializedName("courseType")
    private String courseType;
    @SerializedName("assessUserId")
    private String assessUserId; //考试人id

    @SerializedName("isBXZH")
    private String isBXZH;
    @SerializedName("examStatus")
    private String examStatus;
    @SerializedName("nowTime")
    private long nowTime; //当前时间戳
    @SerializedName("isAlow")
    private String isAlow;
    @SerializedName("isPerson")
    private String isPerson;//是否是小组考 1:个人考试 2小组考试
    @SerializedName("classList")
    private List<StuClass> classList;
    /**
     * Both "tasks" and "projects" hold ExamDetail items, but they land in separate lists, and each
     * list is written and read in its own slot of the Parcel.
     */
    @SerializedName("tasks")
    private List<ExamDetail> examDetailList;
    @SerializedName("projects")
    private List<ExamDetail> examProjectsList;

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so any mismatch shifts every later value into the wrong field.
     */
    protected Exam(Parcel in) {
        examId = in.readString();
        assessId = in.readString();
        examName = in.readString();
        trainId = in.readString();
        courseType = in.readString();
        isAlow = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        type = in.readString();
        createdDate = in.readLong();
        assessUserId = in.readString();
        isBXZH = in.readString();
        isPerson = in.readString();
        examStatus = in.readString();
        model = in.readString();
        nowTime = in.readLong();
        score = in.readString();
        // A list written as null comes back as null, so a missing tasks, projects or classList key
        // survives the round trip unchanged.
        examDetailList = in.createTypedArrayList(ExamDetail.CREATOR);
        examProjectsList = in.createTypedArrayList(ExamDetail.CREATOR);
        classList = in.createTypedArrayList(StuClass.CREATOR);
    }

    /**
     * Android uses this creator to rebuild single Exam objects and Exam arrays from a Parcel.
     */
    public static final Creator<Exam> CREATOR = new Creator<Exam>() {
        @Override
        public Exam createFromParcel(Parcel in) {
            return new Exam(in);
        }

        @Override
        public Exam[] newArray(int size) {
            return new Exam[size];
        }
    };

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getAssessId() {
        return assessId;
    }

    public void setAssessId(String assessId) {
        this.assessId = assessId;
    }

    public String getExamName() {
        // For a teacher with a non-null isPerson, the name gains a suffix: "2" appends the group
        // string and any other value appends the personal string, giving name(suffix). The check
        // reads the raw field, so a null isPerson returns the bare name even though getIsPerson
        // would report "1".
        if (UserInfo.getInstance().isTeacher() && isPerson != null) {
            return String.format("%s(%s)", examName, getIsPerson().equals("2") ?
                    MyApplication.getContext().getString(R.string.group) :
                    MyApplication.getContext().getString(R.string.personal));
        } else
            return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public String getExamStatus() {
        return examStatus;
    }

    public void setExamStatus(String examStatus) {
        this.examStatus = examStatus;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getIsBXZH() {
        return isBXZH;
    }

    public void setIsBXZH(String isBXZH) {
        this.isBXZH = isBXZH;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ExamDetail> getExamDetailList() {
        return examDetailList;
    }

    public void setExamDetailList(List<ExamDetail> examDetailList) {
        this.examDetailList = examDetailList;
    }

    public List<ExamDetail> getExamProjectsList() {
        return examProjectsList;
    }

    public void setExamProjectsList(List<ExamDetail> examProjectsList) {
        this.examProjectsList = examProjectsList;
    }

    public String getTrainId() {
        return trainId;
    }

    public void setTrainId(String trainId) {
        this.trainId = trainId;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public List<StuClass> getClassList() {
        return classList;
    }

    public void setClassList(List<StuClass> classList) {
        this.classList = classList;
    }

    public String getAssessUserId() {
        return assessUserId;
    }

    public void setAssessUserId(String assessUserId) {
        this.assessUserId = assessUserId;
    }

    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public String getIsAlow() {
        return isAlow;
    }

    public void setIsAlow(String isAlow) {
        this.isAlow = isAlow;
    }

    public String getIsPerson() {
        // A missing value defaults to "1", the individual case, so callers can compare the result
        // without a null check.
        return isPerson == null ? "1" : isPerson;
    }

    public void setIsPerson(String isPerson) {
        this.isPerson = isPerson;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the Parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor, so add, remove or reorder
        // fields in both places together.
        dest.writeString(examId);
        dest.writeString(assessId);
        dest.writeString(examName);
        dest.writeString(trainId);
        dest.writeString(courseType);
        dest.writeString(isAlow);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeString(type);
        dest.writeLong(createdDate);
        dest.writeString(assessUserId);
        dest.writeString(isBXZH);
        dest.writeString(isPerson);
        dest.writeString(examStatus);
        dest.writeString(model);
        dest.writeLong(nowTime);
        dest.writeString(score);
        dest.writeTypedList(examDetailList);
        dest.writeTypedList(examProjectsList);
        dest.writeTypedList(classList);
    }
}
