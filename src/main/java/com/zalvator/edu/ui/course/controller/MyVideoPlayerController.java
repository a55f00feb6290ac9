/*
 * Draws the on-screen controls for a library VideoPlayer and turns taps and seek-bar drags into
 * player calls. The base class reports player state through onPlayStateChanged and playback
 * position through updateProgress, and this class shows or hides the loading, error, title and
 * bottom views in response. One reusable CountDownTimer hides the title and bottom bars after a
 * delay. The timer is armed while playing and cancelled on pause or when the bars are hidden.
 * Starting from the center button or retry first checks for a cached file and the network type.
 * The methods at the end adapt the same controls for a live broadcast.
 */
package com.zalvator.edu.ui.course.controller;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvator.edu.R;
import com.zalvator.edu.utils.ImageLoader;
import com.zalvator.edu.utils.SharedPrefsUtils;
import com.zalvator.edu.utils.ToastUtils;
import com.zalvator.edu.utils.cache.FileUtils;
import com.zalvator.edu.utils.net.NetworkUtils;
import com.zalvator.edu.widget.dialog.SelectDialog;
import com.zalvator.videoplayerlibrary.listener.OnBufferingListener;
import com.zalvator.videoplayerlibrary.listener.OnCompletedListener;
import com.zalvator.videoplayerlibrary.listener.OnPlayOrPauseListener;
import com.zalvator.videoplayerlibrary.listener.OnVideoBackListener;
import com.zalvator.videoplayerlibrary.listener.OnVideoControlListener;
import com.zalvator.videoplayerlibrary.VideoPlayer;
import com.zalvator.videoplayerlibrary.VideoPlayerController;
import com.zalvator.videoplayerlibrary.VideoPlayerUtils;

import java.util.ArrayList;

public class MyVideoPlayerController extends VideoPlayerController {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.top_title)
    FrameLayout topTitle;
    @BindView(R.id.change_brightness_progress)
    ProgressBar changeBrightnessProgress;
    @BindView(R.id.change_brightness)
    LinearLayout changeBrightness;
    @BindView(R.id.change_volume_progress)
    ProgressBar changeVolumeProgress;
    @BindView(R.id.change_volume)
    LinearLayout changeVolume;
    @BindView(R.id.restart_or_pause)
    ImageView restartOrPause;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.seek)
    SeekBar seek;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.ll_bottom)
    LinearLayout bottom;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.error)
    LinearLayout error;
    @BindView(R.id.center_start)
    ImageView centerStart;
    @BindView(R.id.image_bg)
    ImageView imageBg;
    @BindView(R.id.change_position_current)
    TextView changePositionCurrent;
    @BindView(R.id.change_position_progress)
    ProgressBar changePositionProgress;
    @BindView(R.id.change_position)
    LinearLayout changePosition;
    @BindView(R.id.pb_loading_ring)
    ProgressBar pbLoadingRing;
    @BindView(R.id.pb_loading_qq)
    ProgressBar pbLoadingQq;
    @BindView(R.id.load_text)
    TextView loadText;
    @BindView(R.id.loading)
    LinearLayout loading;
    private OnPlayOrPauseListener playOrPauseListener;//播放暂停的监听
    private OnCompletedListener completedListener;
    private OnVideoControlListener videoControlListener;
    private OnVideoBackListener videoBackListener;

    /**
     * Read only by onKeyDown; when true the back key is swallowed by this view.
     */
    private boolean backBlocked = false;//是否拦截返回屏幕的功能（默认不拦截）
    private boolean fullScreen = false;

    private Context context;
    private CountDownTimer hideTimer;
    /**
     * Mirrors whether the title and bottom bars are showing; a single tap on the whole view flips
     * it through setTopBottomVisible.
     */
    private boolean topBottomVisible;

    private boolean seeking = false;//是否处于拖动中
    /**
     * Time of the last single tap in ms, or 0 right after a double tap so that the following tap
     * counts as a single one.
     */
    private long lastClickTime;
    /**
     * Auto-hide delay in ms; 0 means unset and startHideTimer substitutes 8000.
     */
    private long hideDelay;

    public MyVideoPlayerController(Context context) {
        super(context);
        this.context = context;
        initViews();
    }


    private void initViews() {
        // Inflating with attachToRoot true returns this controller as the root, so ButterKnife
        // binds fields and clicks onto this instance; initListeners must come after because it
        // dereferences seek.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_video_player_controller, this, true);
        ButterKnife.bind(view);

        initListeners();
    }

    private void initListeners() {
        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            //滑动中
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress calls made by updateProgress also reach this callback, but seeking
                // is false then, so only a drag the user started updates the preview overlay.
                if (seeking) {
                    MyVideoPlayerController.this.showChangePosition(videoPlayer.getDuration(), seekBar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            //停止滑动
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A paused player, including one paused while buffering, is resumed before the
                // seek is applied.
                if (videoPlayer.isBufferingPaused() || videoPlayer.isPaused()) {
                    videoPlayer.restart();
                }
                // The seek bar runs from 0 to 100 percent: for a 200000 ms video at progress 25
                // this gives 200000*25/100 = 50000 ms.
                long position = (long) (videoPlayer.getDuration() * seekBar.getProgress() / 100f);
                videoPlayer.seekTo(position);
                MyVideoPlayerController.this.hideChangePosition();
                seeking = false;
                // Restarts the hide countdown from the full delay once the drag ends.
                startHideTimer();
            }
        });

        //监听整个布局
        setOnClickListener(v -> {
            long curTime = System.currentTimeMillis();
            // Taps more than 500 ms apart toggle the bars, and a second tap within 500 ms counts
            // as a double tap. Taps at 1000 and 1300 ms make a double tap, while taps at 1000 and
            // 1600 ms are two single taps. The first tap of a pair has already toggled the bars.
            if ((curTime - lastClickTime) > 500) {//双击不隐藏

                setTopBottomVisible(!topBottomVisible);
                lastClickTime = curTime;
            } else {
                //双击
                if (videoPlayer.isPlaying()) {
                    videoPlayer.pause();
                } else if (videoPlayer.isPaused()) {
                    videoPlayer.restart();
                }
                // Zeroing the time makes the next tap a single tap, so three quick taps do not
                // pause and then resume.
                lastClickTime = 0;
            }

        });
    }

    @Override
    public void setHideTime(long hideTime) {
        // The timer is created once with the delay in effect at that moment, so a new value only
        // matters if no timer has been built yet.
        hideDelay = hideTime;
    }


    @Override
    public void setTitle(String title) {
        tvTitle.setText(title);
    }


    @Override
    public void setImage(int resId) {
        imageBg.setImageResource(resId);
    }

    public void setImage(String url) {
        ImageLoader.loadImage(context, url, imageBg);
    }

    public ImageView getImageBg() {
        return imageBg;
    }

    @Override
    public void setLength(long length) {
        // Formats a millisecond length with VideoPlayerUtils; updateProgress rewrites this label
        // on every progress tick.
        tvDuration.setText(VideoPlayerUtils.formatTime(length));
    }

    @Override
    public void setLength(String length) {
        tvDuration.setText(length);
    }


    @Override
    public void setTopVisibility(boolean flag) {

    }


    @Override
    protected void onPlayModeChanged(int memory) {

    }

    @Override
    public void setLoadingType(int memory) {

    }

    @Override
    public void setMemberContent(ArrayList<String> memory) {

    }

    /**
     * 播放状态的改变
     *
     * @param playState 播放状态
     */
    @Override
    protected void onPlayStateChanged(int playState) {
        // PLAYING and BUFFERING_PLAYING show the pause icon and arm the hide timer. PAUSED and
        // BUFFERING_PAUSED show the start icon and cancel the hide timer. The two BUFFERING states
        // also keep the loading view shown.
        switch (playState) {
            case VideoPlayer.STATE_PREPARING://加载中
                // Preparing hides everything except the loading view, including the cover image,
                // both bars and the center start button.
                imageBg.setVisibility(View.GONE);
                loading.setVisibility(VISIBLE);
                error.setVisibility(View.GONE);
                topTitle.setVisibility(View.GONE);
                bottom.setVisibility(View.GONE);
                centerStart.setVisibility(View.GONE);
                break;

            case VideoPlayer.STATE_PLAYING:
                // Tells the optional buffering listener that playback started, then starts the
                // base-class timer that drives updateProgress.
                notifyBuffering(false);
                startUpdateProgressTimer();
                loading.setVisibility(GONE);
                restartOrPause.setImageResource(R.mipmap.icon_player_pause);
                startHideTimer();
                break;

            case VideoPlayer.STATE_PAUSED:
                // Pausing also stops the progress timer, so the seek bar stays at the paused
                // position.
                notifyBuffering(true);
                loading.setVisibility(GONE);
                restartOrPause.setImageResource(R.mipmap.icon_player_start);
                cancelHideTimer();
                cancelUpdateProgressTimer();
                break;

            case VideoPlayer.STATE_BUFFERING_PLAYING:
                notifyBuffering(false);
                loading.setVisibility(VISIBLE);
                restartOrPause.setImageResource(R.mipmap.icon_player_pause);
                startHideTimer();
                break;
            case VideoPlayer.STATE_BUFFERING_PAUSED:
                notifyBuffering(true);
                loading.setVisibility(VISIBLE);
                restartOrPause.setImageResource(R.mipmap.icon_player_start);
                cancelHideTimer();
                break;
            case VideoPlayer.STATE_ERROR://出错
                showError();
                break;
            case VideoPlayer.STATE_COMPLETED://播放完成
                // Completion shows the bars, the cover image and the center start button, so the
                // user can replay from there.
                setTopBottomVisible(true);
                imageBg.setVisibility(VISIBLE);
                if (null != completedListener)
                    completedListener.onCompleted();
                centerStart.setVisibility(VISIBLE);
                cancelUpdateProgressTimer();
                seek.setProgress(100);//结束播放后，不管进度怎样，置为100
                break;
        }
    }

    /**
     * Shared by the STATE_ERROR case, stopPlayback and showLiveEnd. Showing the bars also arms the
     * hide timer unless the player is paused, so the bars may hide again while the error panel
     * stays.
     */
    public void showError() {
        cancelUpdateProgressTimer();
        setTopBottomVisible(true);
        topTitle.setVisibility(VISIBLE);
        error.setVisibility(VISIBLE);
    }

    /**
     * Returns the controls to the look they have before playback: both timers are stopped, main
     * and buffered progress are set to 0, the cover and bars are shown and the error panel is
     * hidden.
     */
    @Override
    protected void reset() {
        topBottomVisible = false;
        cancelUpdateProgressTimer();
        cancelHideTimer();
        seek.setProgress(0);
        seek.setSecondaryProgress(0);
        imageBg.setVisibility(View.VISIBLE);
        bottom.setVisibility(View.VISIBLE);
        topTitle.setVisibility(View.VISIBLE);
        error.setVisibility(View.GONE);
    }

    /**
     * 进度的改变
     *
     * @param position 传入当前播放的位置
     */
    @Override
    protected void updateProgress(long position) {
        long duration = videoPlayer.getDuration();
        int bufferPercentage = videoPlayer.getBufferPercentage();
        // The buffer percentage is drawn as the seek bar's secondary track, on the same 0 to 100
        // scale.
        seek.setSecondaryProgress(bufferPercentage);
        // Position 30000 ms of a 120000 ms duration gives 100*30000/120000 = 25 percent.
        int progress = (int) (100f * position / duration);//当前进度
        seek.setProgress(progress);

        tvPosition.setText(VideoPlayerUtils.formatTime(position));
        tvDuration.setText(VideoPlayerUtils.formatTime(duration));
    }

    @Override
    protected void showChangePosition(long totalPosition, int newPositionProgress) {
        changePosition.setVisibility(View.VISIBLE);
        // Maps a percent back to a time: a total of 90000 ms at 40 percent gives 36000 ms. The
        // main seek bar and position label move with the preview.
        long newPosition = (long) (totalPosition * newPositionProgress / 100f);//当前进度
        changePositionCurrent.setText(VideoPlayerUtils.formatTime(newPosition));
        changePositionProgress.setProgress(newPositionProgress);
        seek.setProgress(newPositionProgress);
        tvPosition.setText(VideoPlayerUtils.formatTime(newPosition));

    }

    @Override
    protected void hideChangePosition() {
        changePosition.setVisibility(View.GONE);
    }

    /**
     * Called by the base class with the new volume as a percent, which is shown on the overlay's
     * progress bar.
     */
    @Override
    protected void showChangeVolume(int newVolumePercent) {
        changeVolume.setVisibility(View.VISIBLE);
        changeVolumeProgress.setProgress(newVolumePercent);
    }

    @Override
    protected void hideChangeVolume() {
        changeVolume.setVisibility(GONE);
    }

    @Override
    protected void showChangeBrightness(int newBrightnessPercent) {
        changeBrightness.setVisibility(View.VISIBLE);
        changeBrightnessProgress.setProgress(newBrightnessPercent);
    }

    @Override
    protected void hideChangeBrightness() {
        changeBrightness.setVisibility(View.GONE);
    }


    //拦截返回键时直接消费返回事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With backBlocked set, the back key is consumed here and never reaches the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && backBlocked) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void startHideTimer() {
        // An unset delay of 0 falls back to 8000 ms.
        if (hideDelay == 0L) {
            hideDelay = 8 * 1000;
        }
        // Cancelling first makes every call restart the countdown from the full delay, rather than
        // letting an earlier countdown end sooner.
        cancelHideTimer();
        if (null == hideTimer) {
            // The interval equals the total, so onTick has no work and only onFinish, which hides
            // the bars, matters. The timer object is built on the first call and reused after
            // that.
            hideTimer = new CountDownTimer(hideDelay, hideDelay) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    setTopBottomVisible(false);
                }
            };
        }
        hideTimer.start();
    }

    public void cancelHideTimer() {
        if (hideTimer != null) hideTimer.cancel();
    }

    /**
     * 是否显示顶部底部
     */
    private void setTopBottomVisible(boolean visible) {
        topTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible)
            bottom.setVisibility(VISIBLE);
        else
            bottom.setVisibility(GONE);
        topBottomVisible = visible;
        if (visible) {
            // Shown bars hide by themselves only while the player is not paused. While paused they
            // stay until the next tap.
            if (!videoPlayer.isPaused() && !videoPlayer.isBufferingPaused())
                startHideTimer();
        } else {
            // Hiding cancels the countdown so a pending onFinish does not fire afterwards.
            cancelHideTimer();
        }
    }

    public void setOnPlayOrPauseListener(OnPlayOrPauseListener listener) {
        this.playOrPauseListener = listener;
    }

    public void setOnCompletedListener(OnCompletedListener completedListener) {
        this.completedListener = completedListener;
    }

    public void setOnVideoControlListener(OnVideoControlListener videoControlListener) {
        this.videoControlListener = videoControlListener;
    }

    public void setOnVideoBackListener(OnVideoBackListener videoBackListener) {
        this.videoBackListener = videoBackListener;
    }

    public void hideCacheTip() {
        tvCache.setVisibility(GONE);
    }

    public void hideBackButton() {
        ivBack.setVisibility(GONE);
    }

    /**
     * The generated ViewBinding registers this method for each listed view, wrapped in a
     * debouncing listener.
     */
    @OnClick({R.id.iv_back, R.id.restart_or_pause, R.id.tv_cache, R.id.retry, R.id.center_start, R.id.iv_share,R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (videoBackListener != null) {
                    videoBackListener.onBack();
                }
                break;
            case R.id.restart_or_pause://播放暂停切换
                // Both playing states pause and report true to the listener, and both paused
                // states restart and report false. Any other state restarts without a callback.
                if (videoPlayer.isPlaying() || videoPlayer.isBufferingPlaying()) {//播放中
                    videoPlayer.pause();
                    if (playOrPauseListener != null)
                        playOrPauseListener.onPlayOrPause(true);
                } else if (videoPlayer.isPaused() || videoPlayer.isBufferingPaused()) {
                    videoPlayer.restart();
                    if (playOrPauseListener != null)
                        playOrPauseListener.onPlayOrPause(false);
                } else {
                    videoPlayer.restart();
                }
                break;
            case R.id.tv_cache:
                // The tv_cache and iv_share cases pass fixed codes to videoControlListener, so
                // setOnVideoControlListener must be called before either view can be tapped.
                videoControlListener.onVideoControl(2008);
                break;
            case R.id.retry:
                checkNetworkAndPlay();
                break;
            case R.id.center_start:
                checkNetworkAndPlay();
                break;
            case R.id.iv_share:
                videoControlListener.onVideoControl(2007);
                break;
            case R.id.back:
                ((Activity) context).finish();
                break;
        }
    }

    /**
     * A cached video plays without a network check. Otherwise: no connection only shows a toast;
     * mobile data asks through SelectDialog unless the "switchPlay" preference is true; any
     * other connected type plays directly.
     */
    private void checkNetworkAndPlay() {
        //检查本地缓存的视频，如果有就直接播，不需要重新提示

        String currentUrl = videoPlayer.getUrl();
        // A URL that names an existing local file plays at once, with no network check or prompt.
        if (FileUtils.isFileExists(currentUrl)) {

            retryPlay();
            return;
        }

        //其他则手机外网判断
        int networkType = NetworkUtils.getNetworkType(context);

        // With no connection only a toast is shown and nothing plays.
        if (!NetworkUtils.isConnected(networkType)) {
            ToastUtils.showToast(context, "网络异常，请检查网络...");

        } else if (networkType == ConnectivityManager.TYPE_MOBILE) {
            boolean switchPlay = SharedPrefsUtils.getBoolean(context, "switchPlay");
            if (switchPlay) {

                retryPlay();
            } else {
                // On mobile data without the preference, retryPlay is handed to SelectDialog as
                // the callback instead of being run directly.
                SelectDialog.show(context.getString(R.string.download_or_play_by_phone), () -> retryPlay());
            }
        } else {

            retryPlay();
        }
    }


    private void togglePlayback() {
        // An idle player needs start(); every other state goes through restart().
        if (videoPlayer.isIdle()) {
            videoPlayer.start();
        } else {
            videoPlayer.restart();
        }
    }

    public void stopPlayback() {
        // Only a playing or paused player is paused and switched to the error panel; any other
        // state is left as it is.
        if (videoPlayer.isPlaying() || videoPlayer.isPaused()) {
            videoPlayer.pause();
            showError();
        }
    }

    //重试
    public void retryPlay() {
        // Starts or resumes playback, hides the error panel and arms the hide timer.
        togglePlayback();
        error.setVisibility(GONE);
        startHideTimer();
    }

    // ---- 直播间（LiveBroadcastActivity）用到的控制 ----

    private OnBufferingListener bufferingListener;
    /**
     * Stays false until enableBuffering is called, and notifyBuffering also needs a listener
     * before it reports anything.
     */
    private boolean bufferingEnabled;

    /**
     * 播放器的背景（同 getImageBg）
     */
    public ImageView getContainer() {
        return imageBg;
    }

    /**
     * 打开暂停/恢复的回调：暂停（含缓冲暂停）时 onPlayerPaused，恢复播放时 onPlayerStarted
     */
    public void enableBuffering() {
        bufferingEnabled = true;
    }

    public void setOnBufferingListener(OnBufferingListener listener) {
        bufferingListener = listener;
    }

    /**
     * Called from onPlayStateChanged with true for PAUSED and BUFFERING_PAUSED, and false for
     * PLAYING and BUFFERING_PLAYING.
     */
    private void notifyBuffering(boolean paused) {
        if (bufferingEnabled && bufferingListener != null) {
            if (paused) bufferingListener.onPlayerPaused();
            else bufferingListener.onPlayerStarted();
        }
    }

    /**
     * 显示顶部标题栏
     */
    public void initTopBar() {
        topTitle.setVisibility(VISIBLE);
    }

    /**
     * 拖动调进度、音量、亮度的手势由基类处理，一直开着
     */
    public void initGesture() {
    }

    /**
     * 直播样式：没有进度条和时长
     */
    public void setLiveStyle() {
        // Hides only the seek bar and the time labels; the play/pause button and the bars stay in
        // place.
        seek.setVisibility(GONE);
        tvPosition.setVisibility(GONE);
        tvDuration.setVisibility(GONE);
    }

    /**
     * 换播放地址前复位
     */
    public void resetPlayState() {
        // Exposes the protected reset to callers outside the class before the URL changes.
        reset();
    }

    /**
     * 直播已结束
     */
    public void showLiveEnd() {
        // Reuses the error panel but replaces its text and hides retry, so the panel offers no way
        // to restart.
        showError();
        tvError.setText("直播已结束");
        retry.setVisibility(GONE);
    }
}
