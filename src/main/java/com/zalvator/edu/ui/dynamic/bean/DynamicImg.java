/*
 * Holds one post picture as a thumbnail and original pair, and can move between screens either as
 * a Parcelable or by Java serialization. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, thumbnail then originalImg, and Image does the same for url, width and
 * height. A field added to one side must be added to the other in the same position. Image also
 * implements Serializable, which Java serialization of DynamicImg needs because DynamicImg holds
 * Image fields.
 */
package com.zalvator.edu.ui.dynamic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 动态中的一张图片：缩略图和原图（files 的列表项）
 */
public class DynamicImg implements Parcelable, Serializable {

    @SerializedName("thumbnail")
    private Image thumbnail;
    @SerializedName("originalImg")
    private Image originalImg;

    public Image getThumbnail() {
        return thumbnail;
    }

    public Image getOriginalImg() {
        return originalImg;
    }

    /**
     * Image's class loader is passed so readParcelable can find Image.CREATOR. A null image
     * written by writeParcelable reads back as null.
     */
    protected DynamicImg(Parcel in) {
        thumbnail = in.readParcelable(Image.class.getClassLoader());
        originalImg = in.readParcelable(Image.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(thumbnail, flags);
        dest.writeParcelable(originalImg, flags);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android rebuilds instances through this static field, which must be named exactly CREATOR.
     */
    public static final Creator<DynamicImg> CREATOR = new Creator<DynamicImg>() {
        @Override
        public DynamicImg createFromParcel(Parcel in) {
            return new DynamicImg(in);
        }

        @Override
        public DynamicImg[] newArray(int size) {
            return new DynamicImg[size];
        }
    };

    /**
     * 图片地址和像素尺寸（尺寸为数字字符串）
     */
    public static class Image implements Parcelable, Serializable {

        @SerializedName("url")
        private String url;
        @SerializedName("width")
        private String width;
        /**
         * Sizes stay strings as in the JSON, so a reader that needs pixels must parse them, for
         * example "1080" to 1080.
         */
        @SerializedName("height")
        private String height;

        public String getUrl() {
            return url;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }

        protected Image(Parcel in) {
            url = in.readString();
            width = in.readString();
            height = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
            dest.writeString(width);
            dest.writeString(height);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Image> CREATOR = new Creator<Image>() {
            @Override
            public Image createFromParcel(Parcel in) {
                return new Image(in);
            }

            @Override
            public Image[] newArray(int size) {
                return new Image[size];
            }
        };
    }
}
