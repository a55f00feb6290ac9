/*
 * Stand-in for the Tencent IM SDK's TIMImageElem (not served for the JVM: the served client needs Android ARM
 * native libraries and Tencent's cloud): an image element; the local path given before sending becomes, once sent,
 * its original/large/thumbnail images (the stand-in keeps the file where it is and serves its path).
 */
package com.tencent.imsdk;

import java.util.ArrayList;

public class TIMImageElem extends TIMElem {
    private String path = "";
    private int level;
    private final ArrayList<TIMImage> images = new ArrayList<>();

    public TIMImageElem() {
        type = TIMElemType.Image;
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }

    public String getPath() {
        return path;
    }

    /** 0 = send the original, 1 = compress. */
    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public ArrayList<TIMImage> getImageList() {
        return images;
    }

    void upload(long msgId) {
        if (!images.isEmpty() || path.isEmpty()) return;
        for (TIMImageType t : new TIMImageType[]{TIMImageType.Original, TIMImageType.Large, TIMImageType.Thumb}) {
            images.add(new TIMImage(t, msgId + "_" + t.name(), path));
        }
    }
}
