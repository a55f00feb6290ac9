/*
 * Holds one course as parsed by Gson from JSON, where each @SerializedName ties a field to its
 * JSON key, plus two flags used on the UI side. It is Serializable, so it can be written with Java
 * serialization, and it implements SearchData by exposing the course name as its search text.
 * Every accessor only reads or writes its matching field.
 */
package com.zalvator.edu.ui.course.bean;

import com.google.gson.annotations.SerializedName;
import com.zalvator.edu.ui.common.bean.SearchData;

import java.io.Serializable;

public class Course implements Serializable, SearchData {
    @SerializedName("courseName")
    /**
     * 课程名称
     */
    private String courseName;

    /**
     * 课程ID
     */
    @SerializedName("courseId")
    private String courseId;

    /**
     * 课程类型
     */
    @SerializedName("courseType")
    private String courseType;

    /**
     * 是否选中
     */
    private boolean isSelected;

    /**
     * Kept as text rather than a boolean, so callers must compare it as a String.
     */
    @SerializedName("hasGroup")
    private String hasGroup;

    /**
     * The JSON key thumbnailUrl fills courseImg, so the key and the field name differ.
     */
    @SerializedName("thumbnailUrl")
    /**
     * 课程封面图
     */
    private String courseImg;

    @SerializedName("majorNames")
    private String majorNames;

    @SerializedName("courseIntroduce")
    /**
     * 课程简介
     */
    private String courseIntroduce;

    /**
     * Likewise, the JSON key icons fills courseIcon.
     */
    @SerializedName("icons")
    /**
     * 课程图标
     */
    private String courseIcon;

    @SerializedName("abbreviation")
    private String abbreviation;

    private boolean isLast;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getHasGroup() {
        return hasGroup;
    }

    public void setHasGroup(String hasGroup) {
        this.hasGroup = hasGroup;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public void setCourseImg(String courseImg) {
        this.courseImg = courseImg;
    }

    public String getMajorNames() {
        return majorNames;
    }

    public void setMajorNames(String majorNames) {
        this.majorNames = majorNames;
    }

    public String getCourseIntroduce() {
        return courseIntroduce;
    }

    public void setCourseIntroduce(String courseIntroduce) {
        this.courseIntroduce = courseIntroduce;
    }

    public String getCourseIcon() {
        return courseIcon;
    }

    public void setCourseIcon(String courseIcon) {
        this.courseIcon = courseIcon;
    }

    /**
     * Search matching uses the raw course name, which is null until it is set or parsed.
     */
    @Override
    public String getSearchName() {
        return courseName;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }
}
