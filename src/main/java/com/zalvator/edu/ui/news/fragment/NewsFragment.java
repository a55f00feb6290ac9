/*
 * Lists news items for the "source" given in the fragment arguments, with cursor paging by lastId.
 * loadData sends lastId and source to NewsService, and NewsDataCallback updates adapter, newsList
 * and lastId from the result. NewsRefreshListener clears lastId on refresh and keeps it on
 * load-more. Tapping an item opens NewsInfoActivity with a detail page built from the item id and
 * the current user id.
 */
package com.zalvator.edu.ui.news.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import app.api.NewsService;
import app.news.adapter.NewsAdapter;
import app.session.UserInfo;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseFragment;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.news.activity.NewsInfoActivity;
import com.zalvator.edu.ui.news.bean.News;
import com.zalvator.edu.utils.net.ResponseObserver;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.List;

public class NewsFragment extends BaseFragment {

    @BindView(R.id.recycle_news) XRecyclerView recycleNews;


    /**
     * These fields are package-visible so that NewsDataCallback and NewsRefreshListener can read
     * and update them.
     */
    NewsAdapter adapter;
    String lastId;
    List<News> newsList;

    private int source;

    @Override
    protected BaseContract.Presenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // getArguments must be non-null. A missing "source" key reads as 0.
        source= getArguments().getInt("source");
        adapter = new NewsAdapter(getContext());
        recycleNews.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleNews.setAdapter(adapter);
        adapter.setOnItemClickListener((view1, item, position) -> {
            // The detail address joins the item id, the logged-in user id and a fixed last path
            // segment.
            String url = "http://www.app.example/mobile-interface/discovery/detail/" + item.getId() + "/" + UserInfo.getInstance().getUserId()+"/1";
            NewsInfoActivity.start(getContext(), url);
        });
        recycleNews.setLoadingListener(new NewsRefreshListener(this));
        // Only source 2 loads at once; other sources stay empty until loadData runs, for example
        // through a refresh.
        if(source==2) loadData();
    }

    @Override
    protected void loadData() {
        // Passes the current lastId as the paging cursor; null asks for the first page.
        NewsService.getInstance().loadNews(lastId, source, new ResponseObserver<List<News>>(new NewsDataCallback(this)));
    }
}
