/*
 * Declares a BaseView that exposes a Dynamic adapter and footer flags, and shows a comment input
 * for a list position and CommentConfig, or hides it.
 */
package app.chat.view;

import com.zalvator.edu.base.BaseView;
import com.zalvator.edu.ui.dynamic.bean.CommentConfig;
import com.zalvator.edu.ui.dynamic.bean.Dynamic;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;

/**
 * 动态列表 view
 */
public interface DynamicListView extends BaseView {
    void showCommentInput(int pos, CommentConfig config);

    void hideCommentInput();

    HelperRecyclerViewAdapter<Dynamic> getAdapter();

    void updateFooter(boolean hasMoreData, boolean isLoading, boolean needResort);
}
