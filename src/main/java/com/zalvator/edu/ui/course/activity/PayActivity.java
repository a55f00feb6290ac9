/*
 * Shows an order passed in through the Intent, counts down the time left to pay, and starts a
 * WeChat payment when the pay button is tapped. Tapping asks OrderRepository to create a payment
 * and passes the reply to PayResultCallback. startWxPay turns a Pay reply into a PayReq sent
 * through wxApi. An EventBus post tagged tag_pay_success triggers an order status query. initView
 * registers on EventBus and starts the timer, and onDestroy undoes both.
 */
package com.zalvator.edu.ui.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.BindView;

import app.api.OrderRepository;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.course.bean.Pay;
import com.zalvator.edu.ui.mine.bean.Order;
import com.zalvator.edu.utils.DensityUtils;
import com.zalvator.edu.utils.SpannableUtils;
import com.zalvator.edu.utils.net.ResponseObserver;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PayActivity extends BaseActivity {

    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_buy_name)
    TextView tvBuyName;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_buy_money)
    TextView tvBuyMoney;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    private IWXAPI wxApi;
    /**
     * Kept so onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;
    Order order;


    /**
     * The "data" key must match the one initView reads back.
     */
    public static void start2(Context context, Order data) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setTitleText("支付");
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        EventBus.getDefault().register(this);
        // The order must be present, because every following line dereferences it.
        order = getIntent().getParcelableExtra("data");
        // The difference is scaled by 1000 into milliseconds for the timer, ticking once per
        // second; for example, 900 − 300 = 600 gives 600000 ms. The 1000L literal makes the
        // product long.
        countDownTimer = new PayCountDownTimer(this,
                1000L * (order.getFailureTimeDiff() - order.getLeadTime()),
                1000).start();
        tvOrderId.setText(order.getTradeNo());
        tvBuyName.setText(order.getContent());
        // The range 0 to 1 covers the leading ¥, which is given an absolute size of 17dp converted
        // to pixels.
        tvPayMoney.setText(SpannableUtils.withAbsoluteSize(
                String.format("¥%s", order.getMoney()),
                DensityUtils.dp2px(this, 17f), 0, 1));
        tvBuyMoney.setText(String.format("¥%s", order.getMoney()));
        tvPay.setText("微信支付 " + String.format("¥%s", order.getMoney()));
        // Each tap sends its own payOrder request for this order's id and system code.
        tvPay.setOnClickListener(v -> OrderRepository.getInstance().payOrder(order.getOrderId(),
                order.getSystemCode(), new ResponseObserver<Pay>(
                        new PayResultCallback(this))));
    }

    /**
     * wxApi must already be created by initView. The app and merchant ids are fixed, while the
     * prepay id, nonce, timestamp and signature come from the server's Pay reply.
     */
    void startWxPay(Pay wxPayBean) {
        PayReq request = new PayReq();
        //填入自己创建的应用的id
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = "YOUR_MERCHANT_ID";
        request.prepayId = wxPayBean.getPrepayId();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wxPayBean.getNonceStr();
        request.timeStamp = wxPayBean.getTimeStamp();
        request.sign = wxPayBean.getPaySign();
        wxApi.sendReq(request);
    }

    /**
     * EventBus calls this by reflection while the activity is registered. It asks the server for
     * the order's status and hands the answer to PayStatusCallback.
     */
    @Subscriber(tag = "tag_pay_success")
    private void payCode(int payCode) {
        OrderRepository.getInstance().queryOrderStatus(
                order.getOrderId(), order.getSystemCode(),
                new ResponseObserver<>(new PayStatusCallback(this)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer ticking against a destroyed activity. Unregistering stops
        // tagged events reaching it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }
}
