/*
 * Gson target for one news item in a list feed.
 */
package com.zalvator.edu.ui.news.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 一条资讯（discovery/news 的列表项）；id 也是下一页的分页游标 lastItemId
 */
public class News {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("summary")
    private String summary;

    @SerializedName("thumbnailUrl")
    private String thumbnailUrl;

    @SerializedName("author")
    private String author;

    /**
     * A primitive long, so a missing value parses as 0.
     */
    @SerializedName("createdTime")
    private long createdTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getAuthor() {
        return author;
    }

    public long getCreatedTime() {
        return createdTime;
    }
}
