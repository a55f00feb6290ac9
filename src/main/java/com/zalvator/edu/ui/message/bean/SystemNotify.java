/*
 * Generic Gson holder for a code string and a payload t. T is fixed by the type token the caller
 * parses with.
 */
package com.zalvator.edu.ui.message.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 管理员会话中的系统通知（消息的 JSON）：code 为通知类型（"1001"/"1002" 考试，"4001" 资料变更），t 为附带数据
 */
public class SystemNotify<T> {

    @SerializedName("code")
    private String code;

    @SerializedName("t")
    private T t;

    public String getCode() {
        return code;
    }

    public T getT() {
        return t;
    }
}
