package app.course.cache.view;

import com.zalvator.edu.base.BaseView;
import com.zalvator.edu.utils.net.download.DownloadInfo;

/**
 *  缓存任务的监听回调, 监听 Task 的状态, 然后刷新对应的 Item 视图
 *
 */
public interface CacheTaskListener extends BaseView {
    /**下载进度的监听*/
    void onProgress(long progress, long max) ;

    /**
     * Receives the item whose task changed, to refresh that row.
     */
    void onItemChanged(DownloadInfo update);

    void onFinish();
}
