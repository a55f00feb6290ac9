/*
 * Shows a list of DynamicInfoUser entries passed in through the intent, along with one action
 * button. The button's label also comes from the intent. Tapping it sets RESULT_OK and closes the
 * screen. If the label reads "参与", this happens at once; for any other label the user must confirm
 * first.
 */
package com.zalvator.edu.ui.dynamic.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.social.adapter.GroupDynamicPopAdapter;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BasePresenter;
import com.zalvator.edu.ui.dynamic.bean.DynamicInfoUser;
import com.zalvator.edu.widget.dialog.ConfirmDialog;

import java.util.ArrayList;

public class DynamicJoinActivity extends BaseActivity {
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.tv_quit)
    TextView tvQuit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_join;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Expects the "data" parcelable list and the "btn_text" string extras. The button label is set
     * before the list is built, because onViewClicked later decides what to do from that same
     * text.
     */
    @Override
    protected void init() {
        ArrayList<DynamicInfoUser> data = getIntent().getParcelableArrayListExtra("data");
        String btnText = getIntent().getStringExtra("btn_text");
        tvQuit.setText(btnText);

        setTitle("参与列表");
        recycle.setLayoutManager(new LinearLayoutManager(this));
        recycle.setAdapter(new GroupDynamicPopAdapter(this, data));
    }

    @OnClick(R.id.tv_quit)
    public void onViewClicked() {
        // The comparison uses the label set in init, so the caller picks the behaviour through
        // "btn_text". Both paths return RESULT_OK; the only difference is whether the user is
        // asked to confirm.
        if (tvQuit.getText().equals("参与")) {
            setResult(RESULT_OK);
            finish();
        } else {
            ConfirmDialog.show("是否退出参与", () -> {
                setResult(RESULT_OK);
                finish();
            });
        }
    }
}
