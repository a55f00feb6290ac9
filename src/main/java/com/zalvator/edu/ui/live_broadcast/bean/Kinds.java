/*
 * Read-only Gson target holding a kind code and its display name.
 */
package com.zalvator.edu.ui.live_broadcast.bean;

/**
 * 直播平台的一个分类（kinds.json 的列表项）：分类编码与名称
 */
public class Kinds {

    private String kind;
    private String name;

    public String getKind() {
        return kind;
    }

    public String getName() {
        return name;
    }
}
