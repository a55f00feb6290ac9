/*
 * Holds one image's two addresses and is Serializable so it can travel in an Intent extra. Local
 * images from ImageSelectorActivity use the same path for both.
 */
package com.zalvator.edu.ui.common.bean;

import java.io.Serializable;

/**
 * 一张图片的缩略图地址和大图地址（作为 IMAGE_INFO 随 Intent 传递）
 */
public class ImageInfo implements Serializable {

    private String thumbnailUrl;
    private String bigImageUrl;

    public ImageInfo() {
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
