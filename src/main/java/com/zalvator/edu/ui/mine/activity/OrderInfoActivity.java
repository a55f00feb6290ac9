/*
 * Shows the details of one purchase order passed in through the launching Intent. start() puts the
 * Order in as the "order" extra, and initData() reads it back and fills every bound view from it.
 * The header text and icon depend on the order status. The activity has no presenter, so all data
 * comes from that one Order. The back button and the copy link both reach onViewClicked, and the
 * copy link puts the trade number on the clipboard.
 */
package com.zalvator.edu.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.mine.bean.Order;
import com.zalvator.edu.utils.ImageLoader;
import com.zalvator.edu.utils.TimeUtils;
import com.zalvator.edu.utils.StatusBarUtils;

public class OrderInfoActivity extends BaseActivity {

    @BindView(R.id.top_type)
    TextView topType;
    @BindView(R.id.fl_top)
    FrameLayout flTop;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_order_info)
    TextView tvOrderInfo;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_voucher)
    TextView tvVoucher;
    @BindView(R.id.tv_actual_money)
    TextView tvActualMoney;
    @BindView(R.id.course_info)
    ConstraintLayout courseInfo;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.tv_service_phone)
    TextView tvServicePhone;
    @BindView(R.id.order_info)
    ConstraintLayout orderInfo;
    @BindView(R.id.tv_num)
    TextView tvNum;
    /**
     * Set once in initData() and read again by copyTradeNo(), so copying relies on initData()
     * having run first.
     */
    private Order order;

    /**
     * The Order must be Parcelable, because initData() reads it back with getParcelableExtra under
     * the same "order" key.
     */
    public static void start(Context context, Order order) {
        Intent intent = new Intent(context, OrderInfoActivity.class);
        intent.putExtra("order",order);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_info;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        // No presenter is created; the screen only displays the order it was handed.
        return null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        StatusBarUtils.setStatusBarColor(this, getStatusBarTint());
        StatusBarUtils.setLightStatusBar(this, false);
        // If the extra is missing, order is null and the status switch below throws.
        order = getIntent().getParcelableExtra("order");
        Drawable drawable = null;

        // Any status other than 0 or 1 falls into the closed branch, so each path assigns a
        // drawable and finalDrawable is never left null.
        switch (order.getStatus()){
            case 0://待付款
                topType.setText("等待付款");
                drawable = context.getResources().getDrawable(R.mipmap.ic_order_info_wait);
                break;
            case 1://交易成功
                topType.setText("交易成功");
                drawable = context.getResources().getDrawable(R.mipmap.ic_order_info_suc);
                // Pay time is filled only for successful orders; other statuses leave tvPayTime as
                // the layout defines it.
                tvPayTime.setText(TimeUtils.formatTime(order.getPayTime(),"yyyy-MM-dd HH:mm:ss"));
                break;
            default://交易关闭
                topType.setText("交易关闭");
                drawable = context.getResources().getDrawable(R.mipmap.ic_order_info_cancel);
                break;
        }

        Drawable finalDrawable = drawable;
        // setCompoundDrawables draws a drawable only with bounds already set, so the bounds are
        // sized here to the drawable's minimum width and height.
        finalDrawable.setBounds(0, 0, finalDrawable.getMinimumWidth(), finalDrawable.getMinimumHeight());
        topType.setCompoundDrawables(finalDrawable, null, null, null);

        ImageLoader.loadImage((Context) context, (Object) order.getCourseLogo(), ivImg);
        tvName.setText(order.getCourseName());
        tvMoney.setText("¥ "+order.getMoney());
        // Quantity is always shown as 1, whatever the order.
        tvNum.setText("x 1");
        // For system code "002" the description is blanked; for any other code, including null,
        // getContent() is shown.
        tvOrderInfo.setText("002".equals(order.getSystemCode())?"":order.getContent());
        // Type 0 shows the full-set label; every other type value shows the single-episode label.
        tvOrderType.setText(order.getType()==0?"全集购买":"单集购买");
        tvTotalMoney.setText("¥ "+order.getMoney());
        // The voucher is always zero, so total and actual amount both show getMoney(); for
        // example, 9.9 shows "¥ 9.9" in both.
        tvVoucher.setText("¥ 0.00");
        tvActualMoney.setText("¥ "+order.getMoney());
        tvOrderId.setText(order.getTradeNo());
        tvCreateTime.setText(TimeUtils.formatTime(order.getOrderTime(),"yyyy-MM-dd HH:mm:ss"));
        tvPayWay.setText("在线支付");
        tvServicePhone.setText("4000000000");
    }

    /**
     * Both the back icon and the copy link are wired here by the view binding, and the view id
     * picks the action.
     */
    @OnClick({R.id.iv_back, R.id.tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                goBack();
                break;
            case R.id.tv_copy:
                copyTradeNo();
                break;
        }
    }

    /**
     * Copies the order's trade number to the system clipboard as plain text and confirms with a
     * toast.
     */
    private void copyTradeNo() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", order.getTradeNo());
        cm.setPrimaryClip(mClipData);
        showToast("复制成功");
    }
}
