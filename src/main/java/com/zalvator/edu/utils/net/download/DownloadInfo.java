/*
 * Extends the stored download record with UI-only state, a selection flag and two kinds of
 * progress callback, and maps many alternative accessor names onto the record's own columns. Every
 * alias reads or writes the same inherited field. For example, setDownloaded, setProgress and
 * getCurrentSize all share readLength.
 */
package com.zalvator.edu.utils.net.download;

import com.zalvator.edu.utils.net.progress.HttpCallback;
import com.zalvator.edu.utils.net.progress.ProgressCallback;

/**
 * 一个下载任务：存储的下载记录（FileDownInfo 的各列），加上界面的选中状态和进度回调（不存储）。
 * The screens name the same column in several ways; each alias below reads or writes that one
 * column, so the two versions of the cache screens agree.
 */
public class DownloadInfo extends FileDownInfo {

    /** 列表中是否勾选 */
    private boolean selected;
    /** 下载进度回调 */
    private HttpCallback<DownloadInfo> callback;
    /**
     * Kept apart from callback; DownloadManager calls whichever of the two is set, or both when
     * both are.
     */
    private ProgressCallback<DownloadInfo> progressCallback;

    public DownloadInfo() {
    }

    public String getTitle() {
        return getName();
    }

    public void setTitle(String title) {
        setName(title);
    }

    /**
     * The resource id is stored as linkId, which getFileName also uses to build the thumbnail
     * name.
     */
    public void setResourceId(String resourceId) {
        setLinkId(resourceId);
    }

    public String getFilePath() {
        return getSavePath();
    }

    public void setFilePath(String filePath) {
        setSavePath(filePath);
    }

    public void setCourseDir(String courseDir) {
        setFileDir(courseDir);
    }

    /**
     * getThumbDir and getThumbBase both return the fileDir column that setCourseDir writes.
     */
    public String getThumbDir() {
        return getFileDir();
    }

    public String getThumbBase() {
        return getFileDir();
    }

    /**
     * 缩略图文件名：资源id + ".jpg"
     */
    public String getFileName() {
        // A linkId of "42" gives "42.jpg"; string concatenation turns a null linkId into
        // "null.jpg".
        return getLinkId() + ".jpg";
    }

    public String getThumbName() {
        return getFileName();
    }

    public String getThumbExt() {
        return getFileName();
    }

    public long getDownloaded() {
        return getReadLength();
    }

    public void setDownloaded(long downloaded) {
        setReadLength(downloaded);
    }

    /**
     * Stores the value as readLength, the downloaded byte count that DownloadManager writes per
     * chunk.
     */
    public void setProgress(long progress) {
        setReadLength(progress);
    }

    public long getCurrentSize() {
        return getReadLength();
    }

    public long getTotal() {
        return getSize();
    }

    public void setTotal(long total) {
        setSize(total);
    }

    public long getTotalSize() {
        return getSize();
    }

    public void setDisplayable(boolean displayable) {
        // setDisplayable and setSelectable write the same flag column, so the later call wins.
        setFlag(displayable);
    }

    public void setSelectable(boolean selectable) {
        setFlag(selectable);
    }

    /**
     * The finish time is stored in the updateTime column.
     */
    public void setFinishTime(long finishTime) {
        setUpdateTime(finishTime);
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Not stored; isChecked and setChecked read and write the same field.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isChecked() {
        return selected;
    }

    public void setChecked(boolean checked) {
        this.selected = checked;
    }

    public HttpCallback<DownloadInfo> getCallback() {
        return callback;
    }

    public void setCallback(HttpCallback<DownloadInfo> callback) {
        this.callback = callback;
    }

    public ProgressCallback<DownloadInfo> getProgressCallback() {
        return progressCallback;
    }

    /**
     * Overloads the HttpCallback setter and is chosen by the argument's static type, so a bare
     * null argument does not compile without a cast.
     */
    public void setCallback(ProgressCallback<DownloadInfo> progressCallback) {
        this.progressCallback = progressCallback;
    }
}
