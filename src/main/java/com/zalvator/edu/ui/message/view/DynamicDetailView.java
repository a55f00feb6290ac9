/*
 * Describes the post detail screen's view for its presenter: it exposes the adapter holding the
 * Dynamic items, shows a comment dialog for a given parent position, and sets the like, read and
 * join states.
 */
package com.zalvator.edu.ui.message.view;

import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.dynamic.bean.CommentConfig;
import com.zalvator.edu.ui.message.bean.Dynamic;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;

public interface DynamicDetailView extends BaseContract.View {

    HelperRecyclerViewAdapter<Dynamic> getAdapter();// 获取当前动态适配器
    void dismissJoinPopup();
    void showCommentDialog(int parentPosition, CommentConfig commentConfig);
    void updateActionState(boolean isGood, boolean isRead, boolean isJoin);

}
