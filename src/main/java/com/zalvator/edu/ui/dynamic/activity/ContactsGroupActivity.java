/*
 * Shows a titled screen backed by a SimplePresenter. initData sets the title, runs initView, which
 * is empty, and then calls presenter.reset(). Any child activity returning RESULT_OK, whatever its
 * request code, closes this screen too.
 */
package com.zalvator.edu.ui.dynamic.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import app.dynamic.presenter.SimplePresenter;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;

public class ContactsGroupActivity extends BaseActivity<SimplePresenter> {

    @BindView(R.id.recycle_group)
    RecyclerView mRecyclerView;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_contacts;
    }

    @Override
    protected SimplePresenter createPresenter() {
        return new SimplePresenter();
    }

    @Override
    protected void initData() {
        setTitleText(getString(R.string.title_chat_group));

        initView();

        presenter.reset();
    }

    private void initView(){
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            this.finish();
        }
    }


}
