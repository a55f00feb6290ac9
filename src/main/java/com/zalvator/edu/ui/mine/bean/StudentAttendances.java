/*
 * One student row in an attendance list, filled by Gson. It extends the index bar library's pinyin
 * bean so the list can be sorted and indexed by the student's name. The attended and absent counts
 * and the rate arrive as Strings, while the attendance flag is an int.
 */
package com.zalvator.edu.ui.mine.bean;

import com.google.gson.annotations.SerializedName;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

public class StudentAttendances extends BaseIndexPinyinBean {

    @SerializedName("userName")
    private String stuName;
    @SerializedName("userId")
    private String stuId;
    /**
     * stuNumber holds the JSON key "studentId", while stuId holds "userId"; these are two
     * different keys.
     */
    @SerializedName("studentId")
    private String stuNumber;
    @SerializedName("accountName")
    private String accountName;
    @SerializedName("attendCount")
    private String attendCount;
    @SerializedName("noAttendCount")
    private String noAttendCount;
    @SerializedName("rate")
    private String rate;
    @SerializedName("isAttendance")
    private int isAttendance;

    public String getStuName() {
        return stuName;
    }

    /**
     * Returns this so calls can be chained, unlike the other setters.
     */
    public StudentAttendances setStuName(String stuName) {
        this.stuName = stuName;
        return this;
    }

    public String getStuNumber() {
        return stuNumber;
    }

    public void setStuNumber(String stuNumber) {
        this.stuNumber = stuNumber;
    }

    /**
     * Supplies the text that the pinyin base class converts for sorting and for the index letter.
     * A null stuName therefore flows straight into that conversion.
     */
    @Override
    public String getTarget() {
        return stuName;
    }

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public String getNoAttendCount() {
        return noAttendCount;
    }

    public void setNoAttendCount(String noAttendCount) {
        this.noAttendCount = noAttendCount;
    }

    public String getAttendCount() {
        return attendCount;
    }

    public void setAttendCount(String attendCount) {
        this.attendCount = attendCount;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public int isAttendance() {
        return isAttendance;
    }

    public void setAttendance(int attendance) {
        isAttendance = attendance;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

}
