/*
 * Pairs an unread count, kept as a string, with a DynamicUser. Java serialization of this class
 * therefore also needs DynamicUser to be Serializable, which it is.
 */
package com.zalvator.edu.ui.dynamic.bean;

import java.io.Serializable;

/**
 * 未读动态提示：未读条数和最近一条的发布者（随 Intent 作为 "unReadDynamic" 传递）
 */
public class UnReadDynamic implements Serializable {

    private String unRead;
    private DynamicUser dynamicUser;

    public UnReadDynamic() {
    }

    public String getUnRead() {
        return unRead;
    }

    public void setUnRead(String unRead) {
        this.unRead = unRead;
    }

    public DynamicUser getDynamicUser() {
        return dynamicUser;
    }

    public void setDynamicUser(DynamicUser dynamicUser) {
        this.dynamicUser = dynamicUser;
    }
}
