/*
 * Gson target for one student in a class, with grouping and selection state that screens change
 * through setters after loading.
 */
package com.zalvator.edu.ui.mine.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 班级学员及其分组（class/getStudentByClassId 的列表项）；分组、组长、选中为本地状态
 */
public class StudentGroup {

    @SerializedName("id")
    private String id;

    @SerializedName("aId")
    private String aId;

    @SerializedName("studentName")
    private String studentName;

    @SerializedName("studentId")
    private String studentId;

    /**
     * 所在小组，0 表示未分组
     */
    private int groupId;

    /**
     * Starts false, so a freshly loaded student leads no group until setGroupLeader is called.
     */
    private boolean groupLeader;

    /**
     * 是否选中；界面直接读取此字段
     */
    public boolean isCheck;

    public String getId() {
        return id;
    }

    public String getaId() {
        return aId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentId() {
        return studentId;
    }

    /**
     * An int field, so it reads 0, meaning ungrouped, until setGroupId assigns a group.
     */
    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public boolean isGroupLeader() {
        return groupLeader;
    }

    public void setGroupLeader(boolean groupLeader) {
        this.groupLeader = groupLeader;
    }

    /**
     * Writes the same public isCheck field that the UI reads directly.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }
}
