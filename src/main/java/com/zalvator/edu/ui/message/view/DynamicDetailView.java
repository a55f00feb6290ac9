package com.zalvator.edu.ui.message.view;

import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.message.bean.CommentConfig;
import com.zalvator.edu.ui.message.bean.Dynamic;
import com.zhouyou.recyclerview.a.d_2;

public interface DynamicDetailView extends BaseContract.View2 {

    d_2<Dynamic> getAdapter();// 获取当前动态适配器
    void onTimeout();
    void showCommentDialog(int parentPosition, CommentConfig commentConfig);
    /**
     * Takes the flags in the same order as Dynamic's isGood, isRead and isJoin getters.
     */
    void updateActionState(boolean isGood, boolean isRead, boolean isJoin);

}
