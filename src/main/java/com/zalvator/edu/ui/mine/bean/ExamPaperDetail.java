/*
 * Gson target for one assessment's details; the scores and the duration stay as the strings
 * received, and the item and subject lists reuse the ExamDetail tree type.
 */
package com.zalvator.edu.ui.mine.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 考核详情（assess/getExamDetail 的 data）
 */
public class ExamPaperDetail {

    /**
     * 开始/结束时间（毫秒）；开始时间不大于 0 时按考核时长显示
     */
    @SerializedName("startTime")
    private long startTime;

    /**
     * Same units as startTime; nothing here checks that it comes after startTime.
     */
    @SerializedName("endTime")
    private long endTime;

    /**
     * 考核时长（分钟）
     */
    @SerializedName("assessMin")
    private String assessMin;

    @SerializedName("casesName")
    private String casesName;

    @SerializedName("totalScore")
    private String totalScore;

    /**
     * 考核项目；为空时显示 subjectList
     */
    @SerializedName("projects")
    private List<ExamDetail> projects;

    @SerializedName("subjectList")
    private List<ExamDetail> subjectList;

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getAssessMin() {
        return assessMin;
    }

    public String getCasesName() {
        return casesName;
    }

    public String getTotalScore() {
        return totalScore;
    }

    /**
     * May be null or empty when the response has no items.
     */
    public List<ExamDetail> getProjects() {
        return projects;
    }

    public List<ExamDetail> getSubjectList() {
        return subjectList;
    }
}
