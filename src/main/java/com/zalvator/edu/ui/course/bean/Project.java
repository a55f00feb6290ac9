/*
 * Gson model of one course chapter, with a UI selection flag kept alongside the server data.
 */
package com.zalvator.edu.ui.course.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 课程章节（courseManager/getCourseProject 的列表项）
 */
public class Project {

    /**
     * 章节名称
     */
    @SerializedName("projectName")
    private String projectName;

    /**
     * 章节下的资源
     */
    @SerializedName("projectLink")
    private List<ProjectResource> projectLink;

    /**
     * 是否选中（界面状态，不来自服务器）
     */
    private boolean selected;

    public String getProjectName() {
        return projectName;
    }

    public List<ProjectResource> getProjectLink() {
        // Null when the JSON has no projectLink, since Gson does not substitute an empty list.
        return projectLink;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The selection flag is the only field with a setter; the server fields have getters only.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
