/*
 * Pairs a folder's display name with its images; the list passed in is held as given, not copied.
 */
package com.zalvator.edu.ui.common.bean;

import java.util.ArrayList;

/**
 * 本地相册中的一个图片文件夹
 */
public class Folder {

    private String name;
    private ArrayList<ImageInfo> images;

    public Folder(String name, ArrayList<ImageInfo> images) {
        this.name = name;
        this.images = images;
    }

    public String getName() {
        return name;
    }

    public ArrayList<ImageInfo> getImages() {
        return images;
    }
}
