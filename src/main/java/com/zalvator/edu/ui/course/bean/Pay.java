/*
 * Read-only Gson model of the prepay values the server returns for starting a WeChat payment;
 * every field is kept as a string exactly as received.
 */
package com.zalvator.edu.ui.course.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付下单参数（restOrder/payOrder 的 data）
 */
public class Pay {

    @SerializedName("prepayId")
    private String prepayId;

    @SerializedName("nonceStr")
    private String nonceStr;

    /**
     * Kept as a string, not a number, so the value is passed on unchanged.
     */
    @SerializedName("timeStamp")
    private String timeStamp;

    @SerializedName("paySign")
    private String paySign;

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPaySign() {
        return paySign;
    }
}
