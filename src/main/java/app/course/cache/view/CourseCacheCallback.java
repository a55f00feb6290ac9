/*
 * Callbacks for a cache screen: item updates, projects finished loading, and overall completion.
 */
package app.course.cache.view;

import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.utils.net.download.DownloadInfo;

public interface CourseCacheCallback extends BaseContract.View {

    void onItemUpdated(DownloadInfo update);

    void onProjectsLoaded();

    void onComplete();
}
