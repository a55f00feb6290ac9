/*
 * Shows an order confirmation for one live broadcast and starts its purchase. start passes the
 * broadcast in the intent, and initView reads it back to fill the name, image and price. A click
 * on the pay view asks the OrderPresenter to create an order, and updateState then opens the
 * payment screen with that order and closes this one.
 */
package com.zalvator.edu.ui.live_broadcast.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.ui.course.activity.PayActivity;
import com.zalvator.edu.ui.live_broadcast.bean.LiveBroadcast;
import com.zalvator.edu.utils.ImageLoader;
import app.mine.presenter.OrderPresenter;

import java.math.BigDecimal;

import org.simple.eventbus.EventBus;

public class LiveBroadcastPayActivity extends BaseActivity<OrderPresenter> {
    /**
     * The extra key "data" must match the key initView reads.
     */
    public static void start(Context context, LiveBroadcast liveBroadcast) {
        Intent intent = new Intent(context, LiveBroadcastPayActivity.class);
        intent.putExtra("data", liveBroadcast);
        context.startActivity(intent);
    }

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    private LiveBroadcast broadcast;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_broadcast_pay;
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected void initView() {
        setToolbarTitle("确认订单");
        broadcast = getIntent().getParcelableExtra("data");
        tvName.setText(broadcast.getName());
        ImageLoader.loadWithPlaceholder(this, broadcast.getImgUlr(), ivImg, R.mipmap.ic_item_live_broadcast);
        // The special price is shown when it parses to a non-zero number, otherwise the original
        // price is shown. For example, a special price of "0.00" gives 0, so an original price of
        // "99" appears as "¥99".
        if (new BigDecimal(broadcast.getSpecialPrice()).doubleValue() != 0) {
            tvPay.setText(String.format("立即购买 ¥%s", broadcast.getSpecialPrice()));
            tvMoney.setText(String.format("¥%s", broadcast.getSpecialPrice()));
        } else {
            tvPay.setText(String.format("立即购买 ¥%s", broadcast.getOriginalPrice()));
            tvMoney.setText(String.format("¥%s", broadcast.getOriginalPrice()));
        }
    }

    @OnClick(R.id.tv_pay)
    public void onViewClicked() {
      presenter.createLiveOrder(broadcast);
    }

    /**
     * The id argument is not read. The order comes from the presenter and is also posted on
     * EventBus under "tag_order_pay" for subscribers of that tag, and finish drops this screen
     * from the back stack.
     */
    @Override
    public void updateState(int id) {
        PayActivity.start2(context, presenter.getOrder());
        EventBus.getDefault().post(presenter.getOrder(), "tag_order_pay");
        finish();
    }
}
