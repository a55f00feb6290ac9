/*
 * Read-only Gson model of one carousel slide. Per the field notes, only one of linkCourseId and
 * picShareUrl is meaningful for a given linkType, and for types 1 and 2 neither is.
 */
package com.zalvator.edu.ui.course.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 好课推荐页的轮播图（restCourse/getBanner 的列表项）
 */
public class Banner {

    /**
     * 图片地址
     */
    @SerializedName("picUrl")
    private String picUrl;

    /**
     * 1 无跳转，2 微信小程序，3 课程，4 网页
     */
    @SerializedName("linkType")
    private int linkType;

    /**
     * linkType 为 3 时跳转的课程id
     */
    @SerializedName("linkCourseId")
    private String linkCourseId;

    /**
     * linkType 为 4 时打开的网页地址
     */
    @SerializedName("picShareUrl")
    private String picShareUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public int getLinkType() {
        // A linkType missing from the JSON leaves the int at 0, which matches none of the listed
        // codes.
        return linkType;
    }

    public String getLinkCourseId() {
        return linkCourseId;
    }

    public String getPicShareUrl() {
        return picShareUrl;
    }
}
