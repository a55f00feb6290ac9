/*
 * Gson target for one attendance session: its id, its creator, the total and signed-in head
 * counts, and the per-student rows in users. It has no logic beyond accessors.
 */
package com.zalvator.edu.ui.mine.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CurrentAttendance {

    @SerializedName("attendanceId")
    private String attendanceId;
    @SerializedName("creator")
    private String creator;
    /**
     * Both counts are primitive ints, so a missing JSON key leaves 0 rather than null. Nothing
     * here checks signedUserCount against totalUserCount or against the size of users.
     */
    @SerializedName("totalUserCount")
    private int totalUserCount;
    @SerializedName("signedUserCount")
    private int signedUserCount;
    @SerializedName("users")
    private List<StudentAttendances> users;

    public String getAttendanceId() {
        return attendanceId;
    }

    public void setAttendanceId(String attendanceId) {
        this.attendanceId = attendanceId;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public int getTotalUserCount() {
        return totalUserCount;
    }

    public void setTotalUserCount(int totalUserCount) {
        this.totalUserCount = totalUserCount;
    }

    public List<StudentAttendances> getUsers() {
        return users;
    }

    public void setUsers(List<StudentAttendances> users) {
        this.users = users;
    }

    public int getSignedUserCount() {
        return signedUserCount;
    }

    public void setSignedUserCount(int signedUserCount) {
        this.signedUserCount = signedUserCount;
    }
}
