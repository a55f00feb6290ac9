/*
 * Shows the activity_pay_suc layout with two bound text views and a click handler for tv_pay,
 * without a presenter.
 */
package com.zalvator.edu.ui.course.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;

public class PaySucActivity extends BaseActivity {

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_payment)
    TextView tvPayment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_suc;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
    }

    /**
     * Reached through the debounced listener installed by PaySucActivity_ViewBinding.
     */
    @OnClick(R.id.tv_pay)
    public void onViewClicked() {
    }
}
