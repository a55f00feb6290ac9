/*
 * Gson target for one attendance entry of a single person.
 */
package com.zalvator.edu.ui.mine.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 个人的一次考勤记录（attendance/getAttendanceDetail 的列表项）
 */
public class AttendanceDetail {

    /**
     * 考勤时间（毫秒时间戳）
     */
    @SerializedName("date")
    private long date;

    /**
     * 0 出勤，其他为缺勤
     */
    @SerializedName("isAttendance")
    private int isAttendance;

    public long getDate() {
        return date;
    }

    /**
     * Returns the raw int code rather than a boolean, so callers compare it with 0.
     */
    public int isAttendance() {
        return isAttendance;
    }
}
