/*
 * A pinyin-indexed list item for the IndexBar library. getTarget supplies userName as the text to
 * convert, and isTop takes an entry out of pinyin handling and section headers.
 */
package com.zalvator.edu.ui.dynamic.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * 群成员列表中的一个联系人，按名字拼音索引；置顶项（群本身、角色 400 的成员）保留自己的索引标记
 */
public class Contacts extends BaseIndexPinyinBean {

    private String identify;
    /**
     * 头像地址；"group" 表示群本身
     */
    private String userIconUrl;
    private String userName;
    private int role;
    /**
     * Set through setTop, which returns this so the call can be chained right after construction.
     */
    private boolean isTop;

    public Contacts(String identify, String userIconUrl, String userName) {
        this.identify = identify;
        this.userIconUrl = userIconUrl;
        this.userName = userName;
    }

    public String getIdentify() {
        return identify;
    }

    public String getUserIconUrl() {
        return userIconUrl;
    }

    public String getUserName() {
        return userName;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public boolean isTop() {
        return isTop;
    }

    public Contacts setTop(boolean top) {
        isTop = top;
        return this;
    }

    @Override
    public String getTarget() {
        return userName;
    }

    @Override
    public boolean isNeedToPinyin() {
        // Top entries skip pinyin conversion, so the caller must set their index tag instead.
        return !isTop;
    }

    @Override
    public boolean isShowSuspension() {
        // Top entries also get no floating section header.
        return !isTop;
    }
}
