/*
 * Runs the screen for one live room or its replay. initView reads the room passed by start, fills
 * the header and sets up the player, the chat list, a keyboard watcher and the socket address. The
 * socket itself is opened in onStart and cancelled in onStop. Messages posted under the socket tag
 * reach changeView, which updates the online count, like count, comment list, play address, end
 * state or like flag. Likes and comments go out as text frames on that socket. Collecting goes
 * through the presenter, whose result comes back in updateView. Sharing builds a web page message
 * for the WeChat SDK.
 */
package com.zalvator.edu.ui.live_broadcast.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.session.UserInfo;
import app.live.adapter.UserSayAdapter;
import app.live.presenter.LiveBroadcastPresenter;
import app.live.view.LiveBroadcastView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.ui.course.controller.MyVideoPlayerController;
import com.zalvator.edu.ui.live_broadcast.bean.LBWebSocket;
import com.zalvator.edu.ui.live_broadcast.bean.LiveBroadcast;
import com.zalvator.edu.ui.live_broadcast.bean.UserSay;
import com.zalvator.edu.utils.FileCopier;
import com.zalvator.edu.utils.KeyboardUtil;
import com.zalvator.edu.utils.StatusBarUtils;
import com.zalvator.edu.utils.net.LiveApiClient;
import com.zalvator.edu.widget.dialog.ConfirmDialog;
import com.zalvator.edu.widget.popup.SharePopupWindow;
import com.zalvator.videoplayerlibrary.VideoPlayer;
import com.zalvator.videoplayerlibrary.VideoPlayerManager;
import com.zalvator.videoplayerlibrary.listener.OnBufferingListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 直播界面
 */
public class LiveBroadcastActivity extends BaseActivity<LiveBroadcastPresenter>
        implements LiveBroadcastView, SharePopupWindow.ShareActionListener, OnBufferingListener {


    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.tv_star_count)
    TextView tvStarCount;
    @BindView(R.id.ll_star)
    LinearLayout llStar;
    @BindView(R.id.tv_input)
    EditText tvInput;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.video_player)
    VideoPlayer videoPlayer;
    @BindView(R.id.base)
    ConstraintLayout content;
    @BindView(R.id.tv_new_msg)
    TextView tvNewMsg;

    /**
     * Holds the chat rows shown in the list; filled by changeView and appendComment.
     */
    UserSayAdapter adapter;
    LinearLayoutManager layoutManager;

    private MyVideoPlayerController playerController;
    private SharePopupWindow shareDialog;
    private WebSocket webSocket;
    private WebSocketListener socketListener;
    /**
     * Rebuilt by initSocket from the room id and the login info, then read whenever a socket is
     * opened.
     */
    private String socketUrl;
    /**
     * Last measured keyboard height in pixels, starting at 0, so the layout listener only reacts
     * when the height changes.
     */
    private int keyboardHeight;
    /**
     * Time of the last pause in milliseconds, reset to 0 when playback starts; the delayed check
     * in onPlayerPaused compares against it.
     */
    private long lastTouchTime;
    /**
     * Set once an end message arrives; after that, playUrl and pauses lead to stopPlayback.
     */
    private boolean liveEnded;
    /**
     * Current room, replaced by onNewIntent. Its like and collect flags are changed in place, and
     * this same object is posted on the event bus.
     */
    private LiveBroadcast liveBroadcast;

    /**
     * 启动直播界面
     *
     * @param context 上下文
     * @param data    直播间数据
     */
    public static void start(Context context, LiveBroadcast data) {
        // The room travels as the parcelable extra "data", which initView and onNewIntent read
        // back under the same key.
        Intent intent = new Intent(context, LiveBroadcastActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_broadcast;
    }

    @Override
    protected LiveBroadcastPresenter createPresenter() {
        return new LiveBroadcastPresenter();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        // Registered before the socket opens in onStart, so no message is posted before changeView
        // can receive it; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // Must be set first, because refreshInfo, initPlayer and initSocket all read the room.
        liveBroadcast = getIntent().getParcelableExtra("data");
        refreshInfo();
        initRecycler();
        initPlayer();
        initKeyboardListener();
        initTouchListener();
        initSocket();
    }

    private void refreshInfo() {
        // Play status 20 gets the replay title; every other status gets the live title.
        if (liveBroadcast.getPlayStatus() == 20) {
            setToolbarTitle("直播回放");
        } else {
            setToolbarTitle("直播");
        }
        tvTeacher.setText(String.format("讲师:%s", liveBroadcast.getTeacher()));
        // Only the liked state comes from the room here; the like count is filled later by a
        // socket message.
        llStar.setSelected(liveBroadcast.isFav());
        tvStar.setText(liveBroadcast.isFav() ? "已喜欢" : "喜欢");
        updateCollectIcon(liveBroadcast.isCollect());
    }

    private void initRecycler() {
        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        adapter = new UserSayAdapter(context);
        recycle.setAdapter(adapter);
        // Starts empty so that getItemCount and add work before the first comment list arrives.
        adapter.setData(new ArrayList<>());
        recycle.addOnScrollListener(new LiveBroadcastScrollListener(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reuses this screen for another room. initSocket must run before the socket is reopened,
        // because it rebuilds socketUrl from the new room id.
        liveBroadcast = intent.getParcelableExtra("data");
        refreshInfo();
        videoPlayer.release();
        webSocket.cancel();
        initSocket();
        adapter.clear();
        tvInput.setText("");
        webSocket = LiveApiClient.getInstance().openWebSocket(socketUrl, socketListener);
    }

    /**
     * Estimates how many pixels of the list lie below the visible area, assuming every row is as
     * tall as the first visible child. Example: 20 rows, first visible row 10, rows 100 px high,
     * list 600 px high, first row bottom at 40 gives (20-10-1)*100-600+40 = 340. Returns 0 while
     * the list or its layout manager is not bound yet.
     */
    final int calcScrollOffset() {
        if (recycle == null || layoutManager == null) {
            return 0;
        }
        View firstVisibItem = recycle.getChildAt(0);
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        int itemCount = layoutManager.getItemCount();
        int recycleViewHeight = recycle.getHeight();
        int itemHeight = firstVisibItem.getHeight();
        int firstItemBottom = layoutManager.getDecoratedBottom(firstVisibItem);
        return (itemCount - firstItemPosition - 1) * itemHeight - recycleViewHeight + firstItemBottom;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initTouchListener() {
        // Returning false lets the list keep handling the touch, so scrolling still works while
        // the keyboard closes.
        recycle.setOnTouchListener((v, event) -> {
            KeyboardUtil.hideKeyboard(context, tvInput);
            return false;
        });
    }

    private void initPlayer() {
        videoPlayer.setPlayerType(VideoPlayer.TYPE_IJK);
        videoPlayer.setContinuePlay(true);
        playerController = new MyVideoPlayerController(this);
        //设置控制器加载视频的样式
        playerController.setLoadingType(1);
        playerController.setTopVisibility(true);
        playerController.getContainer().setBackgroundResource(R.color.black); //个性化播放器背景
        playerController.setOnVideoBackListener(this::onBackPressed);
        // Only status 1 enables buffering and registers this activity for the onPlayerPaused and
        // onPlayerStarted callbacks.
        if (liveBroadcast.getPlayStatus() == 1) {
            playerController.enableBuffering();
            playerController.setOnBufferingListener(this);
        }
        playerController.initTopBar();
        playerController.initGesture();
        // Any status other than 20, including 1, gets the live controller style.
        if (liveBroadcast.getPlayStatus() != 20) { //直播类型
            playerController.setLiveStyle();
        }
        playerController.setTitle(liveBroadcast.getName());
        videoPlayer.setController(playerController); //设置控制器样式，和为VideoPlayer设置控制器
        videoPlayer.setContinuePlay(false);
        videoPlayer.setSpeed(1.0f);//设置倍速播放
    }

    private void initSocket() {
        LiveApiClient client = LiveApiClient.getInstance();
        // The room id goes in the path; the user id and token from the login info go in the query.
        socketUrl = String.format("wss://classlive.edu-platform.example/v11/chat/%s?UId=%s&Token=%s", liveBroadcast.getId(),
                client.getLoginInfo().getCUId(), client.getLoginInfo().getCToken());
        socketListener = new LiveBroadcastSocketListener(this);
    }

    /**
     * Handles one field per message in the order of this else-if chain: online count, like count,
     * comment list, new comment, play address, end flag, then the liked echo. A message carrying
     * both an online count and a new comment updates only the count.
     */
    @Subscriber(tag = "tag_live_broadcast_socket_msg")
    private void changeView(LBWebSocket data) {
        if (data.getOnline() != null) {
            tvCount.setText(String.format("在线:%s", data.getOnline()));
        } else if (data.getFav() != null) {
            tvStarCount.setText(String.valueOf(data.getFav()));
        } else if (data.getCmtList() != null) {
            List<UserSay> list = data.getCmtList();
            // Reverses the received list in place, so its first entry ends up at the bottom, then
            // drops type 1 entries with the same filter appendComment uses.
            Collections.reverse(list);
            Iterator<UserSay> iterator = list.iterator();
            while (iterator.hasNext()) {
                UserSay say = iterator.next();
                if (say.getType() == 1) {
                    iterator.remove();
                }
            }
            // Replaces the whole chat with this list and jumps to its last row.
            adapter.setData(list);
            layoutManager.scrollToPosition(adapter.getItemCount() - 1);
        } else if (data.getCmtNew() != null) { //最新用户评论
            appendComment(data.getCmtNew());
        } else if (!TextUtils.isEmpty(data.getPlayUrl())) {
            playUrl(data.getPlayUrl());
        } else if (data.getLiveEnd() == 1) {
            // Only marks the end; playback stops later through playUrl or a pause, and the room is
            // posted under the end tag.
            liveEnded = true;
            EventBus.getDefault().post(liveBroadcast, "tag_live_broadcast_end");
        } else if (data.getFaved() != null) {
            // The liked flag on screen and on the room changes only here, when the server echoes
            // it; sendFavorite just sends the request.
            llStar.setSelected(data.getFaved() == 1);
            tvStar.setText(data.getFaved() == 1 ? "已喜欢" : "喜欢");
            liveBroadcast.setFav(data.getFaved() == 1);
            EventBus.getDefault().post(liveBroadcast, "tag_live_broadcast_fav");
        }
    }

    /**
     * Type 1 comments are skipped. When autoScroll is off, the new-message label is shown instead
     * of jumping to the new row.
     */
    private void appendComment(UserSay data) {
        if (data.getType() == 1) return;
        adapter.add(adapter.getItemCount(), data);
        if (autoScroll) {
            layoutManager.scrollToPosition(adapter.getItemCount() - 1);
            tvNewMsg.setVisibility(View.GONE);
        } else {
            tvNewMsg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Package-visible and true by default; appendComment reads it to decide between scrolling and
     * showing the new-message label.
     */
    boolean autoScroll = true;

    @Override
    public void closeActivity() {
        //如果当前播放器处于全屏模式则退出全屏
        if (videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
        } else {
            super.closeActivity();
        }
    }

    /**
     * isPlaying is checked after setUp. When it reports playing and the live has ended, the player
     * is released with the end view shown instead of starting.
     */
    public void playUrl(String url) {
        playerController.resetPlayState();
        videoPlayer.setUp(url, null);
        if (videoPlayer.isPlaying() && liveEnded) {
            stopPlayback();
        } else {
            videoPlayer.start();
        }
    }

    private void stopPlayback() {
        playerController.showLiveEnd();
        videoPlayer.release();
    }

    @OnClick({R.id.ll_star, R.id.tv_collect, R.id.tv_share, R.id.tv_send, R.id.tv_new_msg})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_new_msg: //查看新消息
                layoutManager.scrollToPosition(adapter.getItemCount() - 1);
                tvNewMsg.setVisibility(View.GONE);
                break;
            case R.id.ll_star:
                sendFavorite();
                break;
            case R.id.tv_send:
                sendComment();
                break;
            case R.id.tv_collect:
                onCollectClicked();
                break;
            case R.id.tv_share:
                showShareDialog();
                break;
        }
    }

    /**
     * The flag and icon change before the presenter answers; the success toast comes later through
     * updateView. Cancelling asks for confirmation first.
     */
    private void onCollectClicked() {
        if (!liveBroadcast.isCollect()) { //收藏
            presenter.collect(liveBroadcast);
            liveBroadcast.setCollect(true);
            updateCollectIcon(true);
        } else {
            ConfirmDialog.show("是否取消收藏", "提示", () -> {//取消收藏
                liveBroadcast.setCollect(false);
                presenter.uncollect(liveBroadcast);
                updateCollectIcon(false);
            });
        }
    }

    /**
     * setCompoundDrawables only draws drawables whose bounds are set, so the bounds are set to the
     * drawable's minimum size first.
     */
    private void updateCollectIcon(boolean isCollect) {
        Drawable drawable = context.getResources().getDrawable(isCollect ? R.mipmap.ic_collect_1 : R.mipmap.ic_not_collect_1);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        tvCollect.setCompoundDrawables(drawable, null, null, null);
    }

    private void sendFavorite() {
        // Sends -1 when the room is already liked and 1 otherwise; the screen waits for the faved
        // echo in changeView.
        webSocket.send(liveBroadcast.isFav() ? "FavAdd:-1" : "FavAdd:1");
    }

    private void sendComment() {
        // The trimmed text is used only for the empty check, so input made only of spaces sends
        // nothing.
        String input = tvInput.getText().toString().trim();
        if (TextUtils.isEmpty(input)) return;
        // JSONObject.quote escapes the text into a JSON string. For example, input hi produces
        // CmtCreate:{"content":"hi","replyTo":-1}.
        String sendMsg = "CmtCreate:{\"content\":" + JSONObject.quote(tvInput.getText().toString()) + ",\"replyTo\":-1}";
        webSocket.send(sendMsg);
        KeyboardUtil.hideKeyboard(context, tvInput);
        // The scroll to the last row runs 300 ms later on a Handler bound to the calling thread's
        // looper.
        new Handler().postDelayed(() -> layoutManager.scrollToPosition(adapter.getItemCount() - 1), 300);
        tvInput.setText("");
    }


    /**
     * 启动分享框
     */
    private void showShareDialog() {
        // The popup is created on first use and then reused, keeping this activity as its
        // listener.
        if (shareDialog == null) {
            shareDialog = new SharePopupWindow(this);
            shareDialog.setShareListener(this);
        }
        shareDialog.showAtBottom(content);
    }

    /**
     * 初始化键盘数据
     */
    private void initKeyboardListener() {
        ViewTreeObserver swipeRefreshLayoutVTO = this.content.getViewTreeObserver();
        // Runs on every layout pass of the root view and measures the keyboard from the visible
        // window frame.
        swipeRefreshLayoutVTO.addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            this.content.getWindowVisibleDisplayFrame(r);
            int statusBarH = StatusBarUtils.getStatusBarHeight(this);//状态栏高度
            int screenH = this.content.getRootView().getHeight();
            if (r.top != statusBarH) {
                r.top = statusBarH;
            }
            // Example: a 1920 px root with the visible frame ending at 1200 gives 720, which
            // counts as shown; a frame ending at 1920 gives 0, which counts as hidden.
            int keyboardH = screenH - r.bottom;
            if (keyboardH == keyboardHeight) return;//键盘高度未变化时不处理
            keyboardHeight = keyboardH;
            // Heights below 150 px count as hidden. When hidden, the collect and share buttons
            // return; when shown, the send button takes their place.
            if (keyboardH < 150) {//说明是隐藏键盘的情况
                tvSend.setVisibility(View.GONE);
                tvCollect.setVisibility(View.VISIBLE);
                tvShare.setVisibility(View.VISIBLE);
                tvInput.setCursorVisible(false);
            } else {
                //说明是显示键盘的情况
                tvSend.setVisibility(View.VISIBLE);
                tvCollect.setVisibility(View.GONE);
                tvShare.setVisibility(View.GONE);
                tvInput.setCursorVisible(true);
            }
        });
    }

    @Override
    public void updateView(int tag) {
        // Tag 7 follows a successful collect and tag 8 a successful uncollect; any other tag is
        // ignored.
        switch (tag) {
            case 7:
                showToast("收藏成功");
                EventBus.getDefault().post(liveBroadcast, "tag_live_broadcast_collect");
                break;
            case 8:
                showToast("取消收藏成功");
                EventBus.getDefault().post(liveBroadcast, "tag_live_broadcast_cancel_collect");
                break;
        }
    }

    /**
     * 分享到微信好友
     */
    @Override
    public void onWeChatShare() {
        shareToWeChat(0);
    }

    /**
     * 分享到微信朋友圈
     */
    @Override
    public void onTimelineShare() {
        shareToWeChat(1);
    }

    /**
     * 通过微信分享网页信息
     *
     * @param scene 分享类型 0:微信好友；1:朋友圈
     */
    private void shareToWeChat(int scene) {
        // A new API object is created for each share.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID"); //创建微信客户端实体
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "https://live.edu-platform.example/v11/app/app.html#/?liveId=" + liveBroadcast.getId();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = liveBroadcast.getName();
        msg.description = liveBroadcast.getDes();
        // The launcher icon is decoded and converted to bytes to serve as the message thumbnail.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.thumbData = FileCopier.bitmapToBytes(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        req.userOpenId = UserInfo.getInstance().getUserId();
        api.sendReq(req);
    }

    @Override
    protected void onDestroy() {
        // Drops the manager's reference to the current player.
        if (VideoPlayerManager.getInstance().getCurrentPlayer() != null) {
            VideoPlayerManager.getInstance().setCurrentPlayer(null);
        }
        if (playerController != null) {
            // The controller is set to null here, so a pending delayed stop from onPlayerPaused
            // sees null and does nothing.
            playerController.cancelHideTimer();
            playerController = null;
        }
        EventBus.getDefault().unregister(this);
        KeyboardUtil.release(this);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // The socket is cancelled whenever the screen stops; onStart opens a fresh one with the
        // same URL and listener.
        webSocket.cancel();
        videoPlayer.pause();
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (webSocket != null) {
            // Cancels any earlier socket before replacing the field, so only one socket is kept
            // per screen.
            webSocket.cancel();
        }
        webSocket = LiveApiClient.getInstance().openWebSocket(socketUrl, socketListener);
    }

    @Override
    public void onPlayerPaused() {
        // Example: a pause at time t is checked at t+5000, the difference of 5000 is under 10000,
        // so playback stops. If playback started meanwhile, lastTouchTime is 0, the difference is
        // huge, and nothing happens. Only an ended live schedules this check.
        lastTouchTime = System.currentTimeMillis();
        if (liveEnded) {
            new Handler().postDelayed(() -> {
                if (playerController != null && System.currentTimeMillis() - lastTouchTime < 10000) {   //期间没有恢复播放
                    stopPlayback();
                }
            }, 5000);
        }
    }

    @Override
    public void onPlayerStarted() {
        lastTouchTime = 0;
    }
}
