package com.zalvator.edu.ui.news.fragment;

import com.zalvator.edu.ui.news.bean.News;
import com.zalvator.edu.utils.net.ResultCallback;

import java.util.List;

class NewsDataCallback implements ResultCallback<List<News>> {
    final NewsFragment newsFragment;

    NewsDataCallback(NewsFragment newsFragment) {
        this.newsFragment = newsFragment;
    }

    @Override
    public void onSuccess(List<News> list) {
        newsFragment.recycleNews.c();
        newsFragment.recycleNews.a();
        if (list == null) return;
        if (newsFragment.lastId == null) newsFragment.newsList = list;
        else newsFragment.newsList.addAll(list);
        newsFragment.adapter.a(newsFragment.newsList);
        if (list.size() == 0) {
            newsFragment.lastId = null;
        } else {
            newsFragment.lastId = list.get(list.size() - 1).getId();
        }
    }

    @Override
    public void onError(String msg) {
        newsFragment.showToast("获取数据失败..");
        newsFragment.recycleNews.c();
        newsFragment.recycleNews.a();
    }
}
