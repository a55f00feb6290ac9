/*
 * Plain holder of paging request values. lastTime is a boxed Long so that it can be null, and type
 * starts null because no constructor sets it and it changes only through setType.
 */
package com.zalvator.edu.ui.common.bean;

/**
 * 分页请求参数：上一页最后一条的时间（null 表示从头加载）、每页条数和筛选类型
 */
public class Page {

    private Long lastTime;
    private int pageSize;
    private String type;

    public Page(Long lastTime, int pageSize) {
        this.lastTime = lastTime;
        this.pageSize = pageSize;
    }

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
