/*
 * Read-only chat line holder with a type code, the sender's avatar address and name, and the text.
 * It has no setters, so reflective parsing such as Gson fills it.
 */
package com.zalvator.edu.ui.live_broadcast.bean;

/**
 * 直播聊天室的一条发言（聊天 socket 消息中的 cmtList / cmtNew）；type 为 1 的消息不显示
 */
public class UserSay {

    private int type;
    private String userImgUrl;
    private String userName;
    private String content;

    public int getType() {
        return type;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }
}
