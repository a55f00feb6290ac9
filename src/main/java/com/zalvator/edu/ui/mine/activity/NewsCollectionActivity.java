/*
 * Shows a titled screen whose whole body is a NewsFragment placed in the content frame. The screen
 * needs no presenter, so createPresenter returns null.
 */
package com.zalvator.edu.ui.mine.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.news.fragment.NewsFragment;

public class NewsCollectionActivity extends BaseActivity {
    @BindView(R.id.content)
    FrameLayout content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_collection;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        setTitleText("收藏的帖子");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        NewsFragment fragment = new NewsFragment();
        Bundle bundle = new Bundle();
        // Arguments are set before the transaction commits so the fragment has them when it is
        // created. This screen passes source 2.
        bundle.putInt("source", 2);
        fragment.setArguments(bundle);
        // replace removes any fragment already added to the content frame, so running initData
        // again leaves one NewsFragment instead of a stack.
        transaction.replace(R.id.content, fragment);
        transaction.show(fragment);
        // commit schedules the transaction to run on the main thread later, not at once.
        transaction.commit();
    }
}
