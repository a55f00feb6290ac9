/*
 * Receives one page of news for NewsFragment. It stops both the refresh and load-more indicators,
 * then merges the page into the fragment's list and pushes the list to the adapter. It also moves
 * the lastId paging cursor to the last item received.
 */
package com.zalvator.edu.ui.news.fragment;

import com.zalvator.edu.ui.news.bean.News;
import com.zalvator.edu.utils.net.HttpCallback;

import java.util.List;

class NewsDataCallback implements HttpCallback<List<News>> {
    final NewsFragment newsFragment;

    NewsDataCallback(NewsFragment newsFragment) {
        this.newsFragment = newsFragment;
    }

    @Override
    public void onSuccess(List<News> list) {
        // Both indicators are stopped whatever the request type, so whichever spinner is showing
        // closes even when the list is null.
        newsFragment.recycleNews.refreshComplete();
        newsFragment.recycleNews.loadMoreComplete();
        if (list == null) return;
        // A null lastId marks a refresh or first load, so the page replaces the list; otherwise it
        // is appended to the pages already shown.
        if (newsFragment.lastId == null) newsFragment.newsList = list;
        else newsFragment.newsList.addAll(list);
        newsFragment.adapter.setListAll(newsFragment.newsList);
        // An empty page keeps lastId, so a later load-more asks after the same item instead of page 1
        if (list.size() != 0) {
            // For a page whose last item has id "57", lastId becomes "57", and the next load asks
            // for items after it.
            newsFragment.lastId = list.get(list.size() - 1).getId();
        }
    }

    @Override
    public void onFailure(String msg) {
        newsFragment.showToast("获取数据失败..");
        newsFragment.recycleNews.refreshComplete();
        newsFragment.recycleNews.loadMoreComplete();
    }
}
