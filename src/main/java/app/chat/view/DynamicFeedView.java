/*
 * Declares a BaseView that exposes its Dynamic list adapter and accepts footer updates for
 * more-data, loading and resort flags.
 */
package app.chat.view;

import com.zalvator.edu.base.BaseView;
import com.zalvator.edu.ui.dynamic.bean.Dynamic;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;

/**
 * 动态消息 view
 */
public interface DynamicFeedView extends BaseView {
    HelperRecyclerViewAdapter<Dynamic> getAdapter();

    void updateFooter(boolean hasMoreData, boolean isLoading, boolean needResort);
}
