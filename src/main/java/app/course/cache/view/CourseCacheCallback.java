package app.course.cache.view;

import com.zalvator.edu.base.BaseView;
import com.zalvator.edu.utils.net.download.DownloadInfo;

/**
 * Callback for item updates and for start and completion.
 */
public interface CourseCacheCallback extends BaseView {

    void onItemUpdated(DownloadInfo update);

    void onStart();

    void onComplete();
}
