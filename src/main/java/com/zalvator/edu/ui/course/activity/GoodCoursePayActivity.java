/*
 * Shows the order confirmation for buying a whole course or one episode, using the course detail
 * passed in the intent. initView fills in the course info and the buy type, and bindPayInfo works
 * out the prices and sets up the pay button. A tap on the pay button asks the OrderPresenter to
 * create an order. updateState then opens the payment screen with the presenter's order, posts
 * that order under "tag_order_pay" and closes this screen.
 */
package com.zalvator.edu.ui.course.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.mine.presenter.OrderPresenter;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.ui.course.bean.GoodCourseDetail;
import com.zalvator.edu.utils.DensityUtils;
import com.zalvator.edu.utils.ImageLoader;
import com.zalvator.edu.utils.SpannableUtils;
import com.zalvator.edu.widget.RoundImageView;

import java.math.BigDecimal;

import org.simple.eventbus.EventBus;

/**
 * @description 课程订单支付界面
 */
public class GoodCoursePayActivity extends BaseActivity<OrderPresenter> {
    @BindView(R.id.iv_course)
    ImageView ivCourse;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_source_name)
    TextView tvSourceName;
    @BindView(R.id.tv_buy_type)
    TextView tvBuyType;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_buy_count)
    TextView tvBuyCount;
    @BindView(R.id.tv_original_money)
    TextView tvOriginalMoney;
    @BindView(R.id.tv_special_money)
    TextView tvSpecialMoney;
    @BindView(R.id.tv_course_introduce)
    TextView tvCourseIntroduce;
    @BindView(R.id.iv_teacher_face)
    RoundImageView ivTeacherFace;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.bottom)
    ConstraintLayout bottom;

    private GoodCourseDetail courseDetail;
    //购买类型
    private int payType;
    //单集购买的，播放项目
    private int sourcePosition;

    /**
     * @param ctx  上下文
     * @param data 课程数据
     * @param type 购买类型,0表示全部购买,1表示单集购买，单集购买需要position
     */
    public static void start(Activity ctx, GoodCourseDetail data, int type) {
        // Whole-course purchases need no episode, so position 0 is passed.
        start(ctx, data, type, 0);
    }

    public static void start(Activity ctx, GoodCourseDetail data, int type, int position) {
        Intent intent = new Intent(ctx, GoodCoursePayActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("type", type);
        intent.putExtra("position", position);
        // Started with request code 1, so the caller must be an Activity.
        ctx.startActivityForResult(intent, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_course_pay;
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected void initView() {
        setTitleText("订单信息");
        // Missing extras mean episode 0 and a whole-course purchase.
        sourcePosition = getIntent().getIntExtra("position", 0);
        payType = getIntent().getIntExtra("type", 0);
        courseDetail = getIntent().getParcelableExtra("data");
        ImageLoader.loadImage((Context) this, (Object) courseDetail.getCoverUrl(), ivCourse);
        tvCourseIntroduce.setText(courseDetail.getIntroduction());
        tvCourseName.setText(courseDetail.getCourseName());
        if (payType==0){
            tvBuyType.setText("全集购买");
            tvSourceName.setVisibility(View.GONE);
        }else {
            tvBuyType.setText("单集购买");
            // sourcePosition must be a valid index into the source list, or this lookup throws.
            tvSourceName.setText(courseDetail.getSourceList().get(sourcePosition).getSourceName());
        }
        bindPayInfo();
    }

    @Override
    public void updateState(int style) {
        PayActivity.start2(context, presenter.getOrder());
        EventBus.getDefault().post(presenter.getOrder(), "tag_order_pay");
        finish();
    }

    /**
     * 绑定支付信息
     */
    private void bindPayInfo() {
        double originalMoney;
        double payMoney;
        if (payType == 0) {
            // The prices arrive as strings; a value that does not parse as a number throws
            // NumberFormatException here.
            originalMoney = Double.parseDouble(courseDetail.getTotalOriginalPrice());
            payMoney = Double.parseDouble(courseDetail.getTotalPaymentPrice());
        } else {
            originalMoney = Double.parseDouble(courseDetail.getSingleOriginalPrice());
            payMoney = Double.parseDouble(courseDetail.getSinglePaymentPrice());
        }

        double t = originalMoney - payMoney;
        //最终优惠金额
        BigDecimal b = new BigDecimal(t);
        double money = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        tvMoney.setText(String.format("¥%s", originalMoney));
        int buyCount = 1;
        tvBuyCount.setText("x" + buyCount);
        tvOriginalMoney.setText(String.format("¥%s", originalMoney));
        tvSpecialMoney.setText(String.format("-¥%s", money));
        // With a payable price of 80.5 this reads "共1件，合计 ¥ 80.5". The span then enlarges and
        // reddens the text from "¥" to the end.
        String m = String.format("共%s件，合计 ¥ %s", buyCount, payMoney);
        tvOrderMoney.setText(SpannableUtils.sizeColorBoldSpan(m, DensityUtils.dpToPx(context, 18.0F), m.indexOf("¥"), m.length(), getContext().getColor(R.color.text_red)));

        // The payable amount is fixed as text once at bind time, for example "80.5", and sent
        // unchanged with each order request.
        final String orderMoney = String.valueOf(payMoney);
        tvPay.setOnClickListener(v -> {
            //创建订单
            presenter.createCourseOrder(courseDetail, courseDetail.getCourseName(), courseDetail.getCoverUrl(), payType, sourcePosition, orderMoney);
        });
    }
}
