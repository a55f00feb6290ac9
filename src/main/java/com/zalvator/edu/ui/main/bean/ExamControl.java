package com.zalvator.edu.ui.main.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 考试控制状态（examContrl/freshExam 的 data）
 */
public class ExamControl {

    /**
     * 1：正在考试，锁定界面；0：未考试。Boxed, so a missing key stays null.
     */
    @SerializedName("type")
    private Integer type;

    public Integer getType() {
        return type;
    }
}
