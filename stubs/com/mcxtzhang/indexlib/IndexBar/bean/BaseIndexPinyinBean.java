/*
 * Stand-in for SuspensionIndexBar's BaseIndexPinyinBean (com.mcxtzhang:indexlib, not served on
 * Maven Central): an item indexed by the pinyin of its target text (getTarget); items that return
 * false from isNeedToPinyin keep the tag they were given and stay ahead of the others.
 */
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean extends BaseIndexBean {

    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /** 是否需要由 getTarget 转拼音并归入字母索引 */
    public boolean isNeedToPinyin() {
        return true;
    }

    /** 需要转拼音、排序的字段 */
    public abstract String getTarget();
}
