/*
 * Gson target for a class's past attendance, holding one attendance summary per student.
 */
package com.zalvator.edu.ui.mine.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 班级历史考勤（attendance/getHisAttendForClass 的 data）
 */
public class Attendance {

    /**
     * 班级学员的考勤统计
     */
    @SerializedName("userList")
    private List<StudentAttendances> userList;

    /**
     * Null when the response has no userList.
     */
    public List<StudentAttendances> getUserList() {
        return userList;
    }
}
