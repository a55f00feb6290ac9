/*
 * Gson model of one chapter resource, Serializable so it can be handed between screens in an
 * Intent. linkType gives the file format and sourceCate the category; they are two separate code
 * sets.
 */
package com.zalvator.edu.ui.course.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 章节中的一个资源（课件、视频、文档、图片）
 */
public class ProjectResource implements Serializable {

    @SerializedName("linkId")
    private String linkId;

    @SerializedName("linkTitle")
    private String linkTitle;

    /**
     * 0 ppt，1 视频，2 word，3 pdf，4 excel，5 图片
     */
    @SerializedName("linkType")
    private int linkType;

    /**
     * 资源地址
     */
    @SerializedName("sourceAddr")
    private String sourceAddr;

    /**
     * 0 课件，1 视频，2 教案，3 图片，4 其他
     */
    @SerializedName("sourceCate")
    private int sourceCate;

    /**
     * 是否选中（界面状态，不来自服务器）
     */
    private boolean check;

    /**
     * The no-arg constructor and the setters let a resource be built by hand as well as by Gson.
     */
    public ProjectResource() {
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getSourceAddr() {
        return sourceAddr;
    }

    public void setSourceAddr(String sourceAddr) {
        this.sourceAddr = sourceAddr;
    }

    /**
     * sourceCate has no setter, so a resource built by hand keeps 0, the 课件 code.
     */
    public int getSourceCate() {
        return sourceCate;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Toggled by the UI. The field is not transient, so Gson would still read a "check" key if the
     * JSON had one.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
