/*
 * Holds one order in both directions: Gson fills it from order responses, and the app fills
 * selected fields through setters before Gson turns it into a place-order request body. Fields
 * with only getters, such as the order id, trade number and times, come from the server. Fields
 * with only setters, such as the buy count, unit price and user details, exist for the request. It
 * is Parcelable so an order can move between screens, and the Parcel constructor and writeToParcel
 * must list the same fields in the same order with the same types.
 */
package com.zalvator.edu.ui.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 订单：服务器返回的订单（restOrder/*），也作为下单请求体由 Gson 序列化
 */
public class Order implements Parcelable {

    /**
     * Assigned by the server and has no setter, so a newly built request order leaves it null, and
     * Gson's default settings omit null fields from the JSON.
     */
    @SerializedName("orderId")
    private String orderId;
    /**
     * 订单编号（展示用）
     */
    @SerializedName("tradeNo")
    private String tradeNo;
    @SerializedName("content")
    private String content;
    @SerializedName("courseId")
    private String courseId;
    @SerializedName("courseCatalogueId")
    private String courseCatalogueId;
    @SerializedName("courseLogo")
    private String courseLogo;
    @SerializedName("courseName")
    private String courseName;
    @SerializedName("money")
    private String money;
    /**
     * orderTime and payTime are primitive longs, so an absent value becomes 0 after Gson parsing.
     */
    @SerializedName("orderTime")
    private long orderTime;
    @SerializedName("payTime")
    private long payTime;
    /**
     * 0 待支付，1 已支付，2 已关闭
     */
    @SerializedName("status")
    private int status;
    /**
     * "001" 课程，"002" 直播
     */
    @SerializedName("systemCode")
    private String systemCode;
    /**
     * 0 全集购买，其他为单集购买
     */
    @SerializedName("type")
    private int type;
    /**
     * 订单失效时长（秒）
     */
    @SerializedName("failureTimeDiff")
    private long failureTimeDiff;
    /**
     * 已经过去的时长（秒）
     */
    @SerializedName("leadTime")
    private int leadTime;
    /**
     * buyNum, unitPrice, phone and the user fields have setters but no getters; they reach the
     * server through Gson and survive parceling, but app code cannot read them back.
     */
    @SerializedName("buyNum")
    private String buyNum;
    @SerializedName("unitPrice")
    private String unitPrice;
    @SerializedName("productId")
    private String productId;
    @SerializedName("phone")
    private String phone;
    @SerializedName("userId")
    private String userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("userType")
    private String userType;
    /**
     * 购买的课程目录；只随下单请求发送，不写入 Parcel
     */
    @SerializedName("courseCatalogueList")
    private List<OrderCatalogue> courseCatalogueList;

    /**
     * Empty constructor for building a request with setters; Gson can also use it when
     * deserializing.
     */
    public Order() {
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseCatalogueId() {
        return courseCatalogueId;
    }

    public String getCourseLogo() {
        return courseLogo;
    }

    public void setCourseLogo(String courseLogo) {
        this.courseLogo = courseLogo;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public long getPayTime() {
        return payTime;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Lets a screen change the status locally, for example to 1 after payment, without reloading
     * the order.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getFailureTimeDiff() {
        return failureTimeDiff;
    }

    public int getLeadTime() {
        return leadTime;
    }

    public void setLeadTime(int leadTime) {
        this.leadTime = leadTime;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setCourseCatalogueList(List<OrderCatalogue> courseCatalogueList) {
        this.courseCatalogueList = courseCatalogueList;
    }

    /**
     * Read order must match writeToParcel.
     */
    protected Order(Parcel in) {
        // Swapping two reads of the same type silently swaps their values, while reading a long
        // where an int was written shifts every later field. courseCatalogueList is not read, so
        // it is null on the unparceled copy.
        orderId = in.readString();
        tradeNo = in.readString();
        content = in.readString();
        courseId = in.readString();
        courseCatalogueId = in.readString();
        courseLogo = in.readString();
        courseName = in.readString();
        money = in.readString();
        orderTime = in.readLong();
        payTime = in.readLong();
        status = in.readInt();
        systemCode = in.readString();
        type = in.readInt();
        failureTimeDiff = in.readLong();
        leadTime = in.readInt();
        buyNum = in.readString();
        unitPrice = in.readString();
        productId = in.readString();
        phone = in.readString();
        userId = in.readString();
        userName = in.readString();
        userType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes every field except courseCatalogueList; a new parceled field needs a matching
        // write here and a matching read in the Parcel constructor at the same position.
        dest.writeString(orderId);
        dest.writeString(tradeNo);
        dest.writeString(content);
        dest.writeString(courseId);
        dest.writeString(courseCatalogueId);
        dest.writeString(courseLogo);
        dest.writeString(courseName);
        dest.writeString(money);
        dest.writeLong(orderTime);
        dest.writeLong(payTime);
        dest.writeInt(status);
        dest.writeString(systemCode);
        dest.writeInt(type);
        dest.writeLong(failureTimeDiff);
        dest.writeInt(leadTime);
        dest.writeString(buyNum);
        dest.writeString(unitPrice);
        dest.writeString(productId);
        dest.writeString(phone);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(userType);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    /**
     * Android looks up this static CREATOR by name to rebuild Order objects from a Parcel,
     * including arrays through newArray.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
