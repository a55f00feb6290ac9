/*
 * Plain holder for one download record: each getter and setter reads or writes its field with no
 * checks. Nothing here ties readLength to size, keeps progress from going backwards, or matches
 * the state to the progress, so callers must keep these consistent.
 */
package com.zalvator.edu.utils.net.download;

/**
 * 下载记录的实体（greenDAO 表 FILE_DOWN_INFO，见 dao.gen.FileDownInfoDao）：每个字段对应一列。
 * The store reads rows back as {@link DownloadInfo}, the class the screens use.
 */
public class FileDownInfo {

    /**
     * Boxed Long, so it can hold null. The primitive fields start at 0 or false.
     */
    private Long id;
    private String userId;
    private String courseId;
    /** 显示名称 */
    private String name;
    /** 资源id */
    private String linkId;
    /** 资源类型，1 为视频 */
    private int linkType;
    /** 远程地址 */
    private String sourceAddr;
    /** 本地文件路径 */
    private String savePath;
    /** 缩略图所在目录 */
    private String fileDir;
    /** 已下载字节数 */
    private long readLength;
    /** 文件总字节数 */
    private long size;
    /**
     * Starts at START, so a record that is built and never updated reads as not started. setState
     * stores whatever it is given, including null.
     */
    private DownloadState state = DownloadState.START;
    /** 是否在缓存列表中显示 */
    private boolean flag;
    /**
     * Stored as given; nothing here checks its order or that it is unique.
     */
    private int sortIndex;
    /** 完成时间（毫秒） */
    private long updateTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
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

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getFileDir() {
        return fileDir;
    }

    public void setFileDir(String fileDir) {
        this.fileDir = fileDir;
    }

    public long getReadLength() {
        return readLength;
    }

    /**
     * Not compared with size here: a value above size, or one smaller than before, is accepted as
     * is.
     */
    public void setReadLength(long readLength) {
        this.readLength = readLength;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public DownloadState getState() {
        return state;
    }

    public void setState(DownloadState state) {
        this.state = state;
    }

    /**
     * Named getFlag rather than isFlag; it reads the boolean flag field.
     */
    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
