/*
 * Shows a course's detail screen: it reads the course id, buy type and episode id from the intent,
 * shows a loading placeholder over several views and asks the presenter to load the detail. When
 * onLoaded fires, it builds the episode list, fills in the price and buy views, adds the teacher
 * cards and plays the selected episode. currentPosition is shared by the list click handler,
 * bindCourseInfo, playSource and the single-episode buy button, so it always names the selected
 * episode. onLoaded calls its steps in order: initSourceList creates the adapter that
 * bindCourseInfo fills, and initVideoPlayer creates the controller that playSource uses. A
 * pay-success event repeats the load.
 */
package com.zalvator.edu.ui.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.course.cache.CoursePresenter;
import app.video.cache.GoodCourseSourceAdapter;
import app.config.AppConstants;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.ui.course.bean.GoodCourseDetail;
import com.zalvator.edu.ui.course.bean.GoodCourseSource;
import com.zalvator.edu.ui.course.bean.GoodCourseTea;
import com.zalvator.edu.ui.course.controller.MyVideoPlayerController;
import com.zalvator.edu.ui.mine.bean.Order;
import com.zalvator.edu.utils.CacheCleaner;
import com.zalvator.edu.utils.DensityUtils;
import com.zalvator.edu.utils.ImageLoader;
import com.zalvator.edu.utils.SpannableUtils;
import com.zalvator.edu.widget.RoundImageView;
import com.zalvator.videoplayerlibrary.VideoPlayer;
import com.zalvator.videoplayerlibrary.VideoPlayerManager;
import com.zalvator.videoplayerlibrary.listener.VideoPlayerListener;
import lib.loading.page.PageLoader;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * @description 好课->课程详情页面
 */
public class GoodCourseInfoActivity extends BaseActivity<CoursePresenter> implements VideoPlayerListener {

    @BindView(R.id.video_player)
    VideoPlayer videoPlayer;
    @BindView(R.id.fl_buy)
    FrameLayout flBuy;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_course_money)
    TextView tvCourseMoney;
    @BindView(R.id.tv_buy_count)
    TextView tvBuyCount;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.tv_1)
    TextView tvCourseNum;
    @BindView(R.id.tv_course_introduce)
    TextView tvCourseIntroduce;
    @BindView(R.id.tv_single_money)
    TextView tvSingleMoney;
    @BindView(R.id.tv_special_time)
    TextView tvSpecialTime;
    @BindView(R.id.count_down)
    LinearLayout countDown;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.ll_tea)
    LinearLayout llTea;

    private MyVideoPlayerController videoController;
    //加载占位
    private PageLoader pageLoader;
    //课程id
    private String courseId;
    /**
     * Buy type passed on to the presenter with the course id; initView uses 2 when the intent has
     * no such extra.
     */
    private int isBuy;
    /**
     * Episode id to select first; when it is empty, the episode at currentPosition (initially 0)
     * is selected.
     */
    private String showId;

    /**
     * @param context 上下文
     * @param id      课程id
     * @param isBuy   购买类型
     * @param showId  播放的集数id
     */
    public static void start(Context context, String id, int isBuy, String showId) {
        Intent intent = new Intent(context, GoodCourseInfoActivity.class);
        intent.putExtra("courseId", id);
        intent.putExtra("isBuy", isBuy);
        intent.putExtra("showId", showId);
        context.startActivity(intent);
    }

    //当前播放项
    private int currentPosition = 0;

    //课程信息
    GoodCourseDetail courseDetail;
    private List<GoodCourseSource> sourceList;
    private GoodCourseSourceAdapter sourceAdapter;
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_course;
    }

    @Override
    protected CoursePresenter createPresenter() {
        return new CoursePresenter();
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        setTitleText("发现好课");
        courseId = getIntent().getStringExtra("courseId");
        // A missing extra gives 2 as the buy type.
        isBuy = getIntent().getIntExtra("isBuy", 2);
        showId = getIntent().getStringExtra("showId");

        pageLoader = new PageLoader();
        pageLoader.bindViews(tvCourseNum, tv2, tv3, recycle, tvCourseNum, tvCourseMoney, tvCourseName, tvCourseIntroduce);
        // The placeholder stays until the first onLoaded hides it and drops the reference, so a
        // later reload shows no placeholder.
        pageLoader.show();

        presenter.loadCourseDetail(courseId, isBuy);
    }

    @Override
    public void onFinished(int style) {
        super.onFinished(style);
    }

    @Override
    public void onLoaded(int style) {
        super.onLoaded(style);
        // Every later step reads this detail object and its source list, so they are fetched
        // before any view is bound.
        courseDetail = presenter.getCourseDetail();
        sourceList = courseDetail.getSourceList();
        initSourceList();
        bindCourseInfo();
        initVideoPlayer();

        showTeachers();

        if (pageLoader != null) {
            pageLoader.hide();
            pageLoader = null;
        }
    }

    /**
     * 显示老师信息列表
     */
    private void showTeachers() {
        // The old cards are cleared first, so a reload after payment does not add the teachers a
        // second time.
        llTea.removeAllViews();
        for (GoodCourseTea tea : courseDetail.getTeaList()) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_good_course_tea, null);
            RoundImageView face = (RoundImageView) view.findViewById(R.id.iv_teacher_face);
            ImageLoader.loadUserHead(context,tea.getTeaImgUrl(),face);
            TextView name = (TextView) view.findViewById(R.id.tv_teacher_name);
            name.setText(tea.getTeaName());
            TextView job = (TextView) view.findViewById(R.id.tv_teacher_job);
            job.setText(tea.getTeaTitle());
            TextView introduce = (TextView) view.findViewById(R.id.tv_teacher_introduce);
            introduce.setText(tea.getTeaInfo());
            TextView more = (TextView) view.findViewById(R.id.tv_more);
            // The open state lives on the teacher bean, so each card toggles on its own and keeps
            // its state while that bean is kept.
            more.setOnClickListener(v -> {
                tea.setOpenInfo(!tea.getOpenInfo());
                introduce.setVisibility(tea.getOpenInfo() ? View.VISIBLE : View.GONE);
                more.setSelected(tea.getOpenInfo());
                more.setText(tea.getOpenInfo() ? "收起" : "更多");
            });
            // Applies the stored open state once at inflation; the click handler keeps the
            // visibility, the selected flag and the label in step afterwards.
            introduce.setVisibility(tea.getOpenInfo() ? View.VISIBLE : View.GONE);
            llTea.addView(view);
        }
    }

    /**
     * 初始化列表
     */
    private void initSourceList() {
        // A new adapter is built on each load with the course's pay type, which the adapter
        // receives with the item list.
        sourceAdapter = new GoodCourseSourceAdapter(this, courseDetail.getPayType());
        recycle.setAdapter(sourceAdapter);
        sourceAdapter.setOnItemClickListener((view, item, position) -> {
            // A tap on the episode already selected does nothing. For example, with episode 0
            // selected, a tap on 3 unchecks 0, checks 3, redraws the list and plays episode 3.
            if (currentPosition == position) return;
            sourceList.get(currentPosition).setCheck(false);
            currentPosition = position;
            item.setCheck(true);
            sourceAdapter.notifyDataSetChanged();
            playSource(currentPosition);
        });
    }

    /**
     * 绑定信息
     */
    private void bindCourseInfo() {
        // With no episodes the method returns early, so the texts, the buy views and the selection
        // stay as they are in the layout.
        if (sourceList == null || sourceList.size() <= 0) return;
        tvCourseNum.setText(String.format("课程目录 (共%s集)", sourceList.size()));
        tvCourseIntroduce.setText(courseDetail.getIntroduction());
        tvCourseName.setText(courseDetail.getCourseName());

        // Looks for the episode whose id equals showId. If it is the third entry, currentPosition
        // becomes 2. If nothing matches, no entry is checked and currentPosition keeps its value.
        if (!TextUtils.isEmpty(showId)) {
            int pos = 0;
            for (GoodCourseSource source : sourceList) {
                if (source.getSourceId().equals(showId)) {
                    currentPosition = pos;
                    sourceList.get(currentPosition).setCheck(true);
                    break;
                }
                pos++;
            }
        } else {
            sourceList.get(currentPosition).setCheck(true);
        }
        sourceAdapter.setListAll(sourceList);
        recycle.scrollToPosition(currentPosition);
        tvBuyCount.setText(courseDetail.getWatchNum());

        //未购买单集，显示购买按钮
        if (courseDetail.getPayType() != 1) {
            boolean showBuy = true;
            for (GoodCourseSource source : courseDetail.getSourceList()) {
                if (source.getIsBuy() == 2) {
                    showBuy = false;
                    break;
                }
            }
            if (showBuy) {
                hideBuyViews();
            } else {
                tvBuy.setVisibility(View.VISIBLE);
                tvBuyCount.setGravity(Gravity.END);

                String course;
                String single;
                //在特价时间内
                if (CacheCleaner.isInRange(courseDetail.getTotalStartDate(), courseDetail.getTotalEndDate())) {
                    course = String.format("限时特价 ¥%s  原价¥%s", courseDetail.getTotalSpecialPrice(), courseDetail.getTotalOriginalPrice());
                    single = String.format("¥%s购买本集", courseDetail.getSingleSpecialPrice());
                    showCountDown(courseDetail.getTotalEndDate() - AppConstants.count);
                } else {
                    //在非特价
                    tvCourseMoney.setVisibility(View.GONE);
                    course = String.format("全集价格 ¥%s", courseDetail.getTotalOriginalPrice());
                    single = String.format("¥%s购买本集", courseDetail.getSingleOriginalPrice());
                }
                // Strikes the first marked part of the price text in white at 13dp. It then sets
                // characters 0–4, the four-character label at the start of both price formats, to
                // 13dp.
                tvBuy.setText(SpannableUtils.withAbsoluteSize(SpannableUtils.strikeFirstMarker(course, getResources().getColor(R.color.white), DensityUtils.dpToPx(context, 13.0F)), DensityUtils.dpToPx(context, 13.0F), 0, 4));
                tvCourseMoney.setText(SpannableUtils.strikeFirstMarker(course, getResources().getColor(R.color.text_red), DensityUtils.dpToPx(context, 11.0F)));
                tvBuy.setOnClickListener(v -> {
                    GoodCoursePayActivity.start(activity, courseDetail, 0);
                });
                tvSingleMoney.setText(single);
                tvSingleMoney.setOnClickListener(v -> {
                    // currentPosition is read when the button is tapped, so the order is for the
                    // episode selected at that moment and not at bind time.
                    GoodCoursePayActivity.start(activity, courseDetail, 1, currentPosition);
                });
            }
        } else {
            hideBuyViews();
        }

        flBuy.setOnClickListener(v -> {

        });
    }

    /**
     * Hides the full-course buy button, the price line and the countdown together.
     */
    private void hideBuyViews() {
        tvBuy.setVisibility(View.GONE);
        tvCourseMoney.setVisibility(View.GONE);
        countDown.setVisibility(View.GONE);
    }

    /**
     * 倒计时
     *
     * @param time 剩余时间
     */
    private void showCountDown(long time) {
        // Any earlier timer is cancelled first, so a reload never leaves two countdowns ticking.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // A remaining time of zero or less hides the countdown and starts no timer.
        if (time <= 0) {
            countDown.setVisibility(View.GONE);
        } else {
            countDown.setVisibility(View.VISIBLE);
            // Ticks every 1000 ms over the remaining time.
            countDownTimer = new GoodCourseCountDownTimer(this, time, 1000);
            countDownTimer.start();
        }
    }

    /**
     * 视频播放器
     */
    private void initVideoPlayer() {
        videoPlayer.setPlayerType(VideoPlayer.TYPE_IJK);
        videoPlayer.setPlayOption(true);
        // On a reload the old controller's hide timer is cancelled before the controller is
        // replaced.
        if (videoController != null) {
            videoController.cancelHideTimer();
        }
        videoController = new MyVideoPlayerController(this); // Create controller

        videoController.setLoadingType(2);
        videoController.setTopVisibility(true);
        videoController.getImageBg().setBackgroundResource(R.color.black);
        videoController.setOnVideoBackListener(this::onBackPressed);
        videoController.hideBackButton();

        videoController.hideCacheTip();

        videoController.setOnVideoControlListener(this);
        videoPlayer.setController(videoController); // Set controller of VideoPlayer
        videoPlayer.setPlayOption(false);
        videoPlayer.setSpeed(1.0F);
        //初始化视频播放
        if (sourceList != null && !sourceList.isEmpty()) {
            // Plays the preselected episode only when there are episodes, because playSource
            // indexes into the list.
            playSource(currentPosition);
        }
    }

    @Override
    public void onVideoControl(int mode) {

    }

    /**
     * 播放项目position
     *
     * @param position 播放项
     */
    public void playSource(int position) {
        // position must be a valid index into the detail's source list; an index outside it
        // throws.
        GoodCourseSource source = courseDetail.getSourceList().get(position);

        // An episode that reports getIsBuy() == 2 in a course with pay type 2 is not played. The
        // buy overlay is shown and the player is reset with no new source.
        if (source.getIsBuy() == 2 && courseDetail.getPayType() == 2) {
            flBuy.setVisibility(View.VISIBLE);
            videoPlayer.resetPlayer();
            return;
        }
        flBuy.setVisibility(View.GONE);
        String url = source.getSourceUrl();
        //视频地址
        videoPlayer.setDataSource(url, null);
        videoController.setTitle(source.getSourceName());
        // The player is reset after the new URL and title are set and before start, so playback
        // begins on the new episode.
        videoPlayer.resetPlayer();
        videoPlayer.start();

    }

    @Override
    protected void onStop() {
        super.onStop();
        videoPlayer.pause();
    }

    /**
     * Reached through EventBus under this tag. It repeats the load from initView, and onLoaded
     * then rebuilds the list, the prices and the player.
     */
    @Subscriber(tag = "tag_order_pay_suc")
    private void paySuc(Order order) {
        //订单支付成功之后调用，刷新界面信息
        presenter.loadCourseDetail(courseId, isBuy);
    }

    @Override
    public void closeActivity() {
        // In full screen, closing first leaves full screen and keeps the screen open; only a close
        // outside full screen closes it.
        if (videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
        } else {
            super.closeActivity();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the player manager's current player, cancels the countdown and the controller's
        // hide timer, and unregisters from EventBus, matching the register call in initView.
        if (VideoPlayerManager.getInstance().getCurrentPlayer() != null) {
            VideoPlayerManager.getInstance().setCurrentPlayer(null);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (videoController != null) {
            videoController.cancelHideTimer();
            videoController = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
