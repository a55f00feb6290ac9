/*
 * Defines a screen with no presenter whose layout holds one tappable frame. The base activity
 * supplies the layout id hook, the title setter and the context field, and a tap on that frame
 * starts NewsCollectionActivity.
 */
package com.zalvator.edu.ui.mine.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;

public class CollectionActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setTitleText("我的收藏");
    }

    //@formatter:off
    @OnClick({R.id.fl_release_inspection})
    public void onViewClicked(View view) {
        //@formatter:on
        switch (view.getId()) {
            // This is the only id handled, so a click from any other view falls through and does
            // nothing.
            case R.id.fl_release_inspection:
                startActivity(new Intent(context, NewsCollectionActivity.class));
                break;
        }
    }
}
