package com.zalvator.edu.utils.net.download;

/**
 * 下载任务的状态
 */
public enum DownloadState {
    /** 未开始（或已重置） */
    START,
    /** 下载中 */
    DOWN,
    /** 排队等待 */
    WAIT,
    /** 已暂停 */
    PAUSE,
    /** 已停止 */
    STOP,
    /** 出错 */
    ERROR,
    /** 已完成 */
    FINISH
}
