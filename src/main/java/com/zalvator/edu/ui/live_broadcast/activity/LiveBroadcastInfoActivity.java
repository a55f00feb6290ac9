/*
 * Shows the details of one room that the presenter loads by id, and sets up the buy button. The
 * button's text and action depend on the price, the join flag, the start time and the play status.
 * When the room is free or already joined, the button opens the room screen. Otherwise it opens
 * the pay screen. A payment success posted on the event bus marks the room as joined, so the
 * button switches to watching.
 */
package com.zalvator.edu.ui.live_broadcast.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import app.live.presenter.LiveBroadcastPresenter;
import app.live.view.LiveBroadcastView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.MyApplication;
import com.zalvator.edu.ui.live_broadcast.bean.LiveBroadcast;
import com.zalvator.edu.ui.mine.bean.Order;
import com.zalvator.edu.utils.ImageLoader;
import com.zalvator.edu.utils.TimeUtils;
import com.zalvator.edu.widget.RoundImageView;

import java.math.BigDecimal;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 直播详情界面
 */
public class LiveBroadcastInfoActivity extends BaseActivity<LiveBroadcastPresenter> implements LiveBroadcastView {
    @BindView(R.id.iv_teacher_face)
    RoundImageView ivTeacherFace;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_teacher_introduce)
    TextView tvTeacherIntroduce;
    @BindView(R.id.tv_course_introduce)
    TextView tvCourseIntroduce;
    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.view_2)
    View view2;
    @BindView(R.id.line_1)
    View line1;
    @BindView(R.id.line_2)
    View line2;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;

    /**
     * Stays null until the first updateView, so refreshView and the button have nothing to act on
     * before then.
     */
    private LiveBroadcast broadcast;

    /**
     * 启动直播详情界面
     *
     * @param context 上下文
     * @param liveId  直播间Id
     */
    public static void start(Context context, String liveId) {
        // The id travels as the extra "liveId", which initView reads.
        Intent intent = new Intent(context, LiveBroadcastInfoActivity.class);
        intent.putExtra("liveId", liveId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_broadcast_info;
    }

    @Override
    protected LiveBroadcastPresenter createPresenter() {
        return new LiveBroadcastPresenter();
    }

    /**
     * Clears the application's two live notice flags, then requests the room. The screen fills in
     * when updateView arrives.
     */
    @Override
    protected void initView() {
        MyApplication.getInstance().hasLiveNotice = false;
        MyApplication.getInstance().liveNoticeShown = false;
        // Registered so that paySuc receives payment events; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        String liveId = getIntent().getStringExtra("liveId");
        presenter.loadDetail(liveId);
    }

    @Override
    public void updateView(int tag) {
        // The tag is not checked; every update takes the presenter's current room and redraws the
        // screen.
        broadcast = presenter.getCurrent();
        refreshView();
    }

    /**
     * 刷新界面显示
     */
    private void refreshView() {
        if (broadcast == null) return;
        setToolbarTitle(broadcast.getName());
        tvTeacherName.setText(broadcast.getTeacher());
        tvTeacherIntroduce.setText(broadcast.getTeacherDes());
        ImageLoader.loadAvatar(this, broadcast.getTeacherImg(), ivTeacherFace);
        tvCourseIntroduce.setText(broadcast.getDes());
        tvTime.setText(String.format("直播开始时间：%s",
                TimeUtils.format(broadcast.getPlayStartTime(), "yyyy/MM/dd HH:mm")));
        // Prices are parsed with BigDecimal and compared as doubles. Example: original "0", or a
        // joined room, shows watch now. Original "99" with special "59" shows buy ¥59. Original
        // "99" with special "0" shows buy ¥99.
        if (new BigDecimal(broadcast.getOriginalPrice()).doubleValue() == 0 || broadcast.isJoin()) {
            tvBuy.setText("立即观看");
        } else if (new BigDecimal(broadcast.getSpecialPrice()).doubleValue() != 0) {
            tvBuy.setText(String.format("点击购买 \u00a5%s", broadcast.getSpecialPrice()));
        } else {
            tvBuy.setText(String.format("点击购买 \u00a5%s", broadcast.getOriginalPrice()));
        }
        // The listener reads broadcast at click time, so a join set later by paySuc takes effect
        // without refreshing.
        tvBuy.setOnClickListener(v -> {
            if (new BigDecimal(broadcast.getOriginalPrice()).doubleValue() == 0 || broadcast.isJoin()) {
                // 15*60*1000 is 900000 ms. Example: a start time 20 minutes away shows the
                // too-early toast, while 10 minutes away moves on to the status checks.
                if (broadcast.getPlayStartTime() - System.currentTimeMillis() > 15 * 60 * 1000) {
                    showToast("离开播还早，请稍后再来~~~");
                } else if (broadcast.getPlayStatus() == 21) {
                    showToast("直播回放生成失败");
                } else if (broadcast.getPlayStatus() == 2) {
                    showToast("直播回放生成中，请稍后重试 ");
                } else {
                    LiveBroadcastActivity.start(context, broadcast); //直播回放或者直播
                }
            } else {
                LiveBroadcastPayActivity.start(context, broadcast);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "tag_order_pay_suc")
    private void paySuc(Order order) {
        // Marking the room as joined makes the next click open the room screen instead of the pay
        // screen.
        broadcast.setJoin(true);
        tvBuy.setText("立即观看");
    }
}
