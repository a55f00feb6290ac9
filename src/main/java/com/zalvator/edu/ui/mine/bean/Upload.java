/*
 * Gson target for the avatar upload response, carrying only the new avatar address.
 */
package com.zalvator.edu.ui.mine.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 上传头像的结果（userInfo/uploadHeadImg 的 data）
 */
public class Upload {

    /**
     * 新头像地址
     */
    @SerializedName("headImg")
    private String headImg;

    public String getHeadImg() {
        return headImg;
    }
}
