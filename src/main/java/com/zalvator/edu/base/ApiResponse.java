/*
 * Generic envelope that Gson fills from a JSON response, mapping the resultCode, extMessage and
 * data keys onto read-only fields, with T as the type of the data payload.
 */
package com.zalvator.edu.base;

import com.google.gson.annotations.SerializedName;

/**
 * 网络返回值封装类
 *
 * @param <T>
 */
public class ApiResponse<T> {
    @SerializedName("resultCode")
    private String resultCode;

    @SerializedName("extMessage")
    private String extMessage;

    @SerializedName("data")
    private T data;    //定义泛型T，表示网络请求返回的json中data字段可能变化的内容

    public String getResultCode() {
        return resultCode;
    }

    public String getExtMessage() {
        return extMessage;
    }

    public T getData() {
        return data;
    }

}
