/*
 * Shows one help entry. start puts a title and a body into the Intent as the "title" and "data"
 * extras, and initViews reads them back into two text views under a fixed toolbar title.
 */
package com.zalvator.edu.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;

public class HelpActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    public static void start(Context c, String title, String data) {
        Intent intent = new Intent(c, HelpActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("data", data);
        c.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initViews() {
        setToolbarTitle("帮助");
        String title = getIntent().getStringExtra("title");
        String data = getIntent().getStringExtra("data");
        // A missing or empty extra shows as an empty string instead of reaching setText as null.
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        tvContent.setText(TextUtils.isEmpty(data) ? "" : data);
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        // Null means this screen runs without a presenter.
        return null;
    }
}
