/*
 * Requests one page of news: loadNews asks the shared HttpManager's API service for an Observable
 * and passes it, with the caller's observer, to HttpManager.request, which delivers the resulting
 * list or error to that observer.
 */
package app.api;

import com.zalvator.edu.ui.news.bean.News;
import com.zalvator.edu.utils.net.HttpManager;
import com.zalvator.edu.utils.net.ResponseObserver;

import io.reactivex.Observable;

import java.util.List;

/**
 * 功能： 资讯接口调用工具类
 */
public class NewsService {

    private static NewsService instance = null;

    public static NewsService getInstance() {
        if (instance == null) {
            instance = new NewsService();
        }
        return instance;
    }

    /**
     * 获取资讯列表
     * @param lastId 上一页最后一条资讯的id，为空时取第一页
     * @param source 资讯来源（2：我收藏的资讯）
     */
    public void loadNews(String lastId, int source, ResponseObserver<List<News>> observer) {
        // The API call takes source first and lastId second, the reverse of this method's
        // parameter order.
        Observable newsObservable = HttpManager.getInstance().getRepoApiService().getNews(source, lastId);
        HttpManager.getInstance().request(newsObservable, observer);
    }
}
