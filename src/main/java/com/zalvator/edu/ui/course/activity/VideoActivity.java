/*
 * Plays one course video in a VideoPlayer and, on the playlist path, offers a cache menu listing
 * download tasks. startWithPlaylist stores the list in a static field that createResourcePresenter
 * copies, while startHideCache sets hideCache so the resource is opened as a cached file and no
 * list is built. The presenter answers openResource or openResourceCached by calling openFile with
 * the URL, then fills the adapter through showTasks and refreshTasks. After the first callback,
 * network changes retry or stop playback, and the current player is released in onStop.
 */
package com.zalvator.edu.ui.course.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.course.adapter.VideoCachePopAdapter;
import com.zalvator.edu.ui.course.bean.ProjectResource;
import com.zalvator.edu.ui.course.controller.MyVideoPlayerController;
import com.zalvator.edu.ui.course.presenter.ResourcePresenter;
import com.zalvator.edu.ui.course.view.ResourceView;
import com.zalvator.edu.utils.SharedPrefsUtils;
import com.zalvator.edu.utils.StatusBarUtils;
import com.zalvator.edu.utils.cache.FileUtils;
import com.zalvator.edu.utils.net.download.DownloadInfo;
import com.zalvator.edu.widget.popup.VideoCachePopup;
import com.zalvator.videoplayerlibrary.VideoPlayer;
import com.zalvator.videoplayerlibrary.VideoPlayerManager;
import com.zalvator.videoplayerlibrary.listener.OnVideoControlListener;

import java.util.ArrayList;
import java.util.List;

public class VideoActivity extends BaseActivity implements ResourceView, OnVideoControlListener,
        com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter.OnItemClickListener<DownloadInfo> {

    /**
     * Static, so it outlives the activity and is read by the next launch that does not set
     * hideCache. startHideCache does not clear it.
     */
    private static List<ProjectResource> playlist;




    @BindView(R.id.video_player)
    VideoPlayer videoPlayer;
    private ProjectResource resource;
    private List<ProjectResource> resourceList;
    private VideoCachePopAdapter adapter;
    private VideoCachePopup popupMenu;
    private MyVideoPlayerController playerController;
    private String videoUrl;
    private boolean hideCache;
    private boolean firstCallback = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return createResourcePresenter();
    }

    /**
     * 启动播放带播放列表的视频
     */
    public static void startWithPlaylist(Context context, ProjectResource entry, List<ProjectResource> resourceList) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("data", entry);
        // A new list is filled so later changes to the caller's list do not show up in the
        // playlist.
        playlist = new ArrayList<>();
        playlist.addAll(resourceList);
        context.startActivity(intent);
    }

    /**
     * 启动播放不带播放列表的视频
     */
    public static void startHideCache(Context context, ProjectResource entry, boolean hideDownlad) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("data", entry);
        intent.putExtra("hideCache", hideDownlad);
        context.startActivity(intent);
    }

    protected ResourcePresenter createResourcePresenter() {
        hideCache = getIntent().getBooleanExtra("hideCache", false);
        // hideCache defaults to false, so a launch without that extra takes the playlist set by
        // startWithPlaylist, if any. With hideCache true, resourceList stays null.
        if (!hideCache) {
            resourceList = new ArrayList<>();
            if (playlist != null) {
                resourceList.addAll(playlist);
            }
        }
        resource = (ProjectResource) getIntent().getSerializableExtra("data");
        return new ResourcePresenter();
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBarColor(this, getStatusBarTint());
        if (hideCache) {
            ((ResourcePresenter) presenter).openResourceCached(resource, true);
        } else {
            ((ResourcePresenter) presenter).openResource(resource);
        }
    }

    @Override
    public void openFile(String fileUrl) {
        // Returns early if the view binding has already set videoPlayer to null.
        if (videoPlayer == null) return;
        // A non-empty videoUrl is what lets onNetworkChanged act, so network callbacks that arrive
        // before this point are ignored.
        this.videoUrl = fileUrl;
        videoPlayer.setPlayerType(VideoPlayer.TYPE_IJK);
        videoPlayer.setUp(fileUrl, null);
        playerController = new MyVideoPlayerController(this);
        playerController.setTitle(resource.getLinkTitle());
        playerController.setLoadingType(2);
        playerController.getImageBg().setBackgroundResource(R.color.black);
        playerController.setOnVideoBackListener(this::finish);
        playerController.setOnVideoControlListener(this);
        videoPlayer.setController(playerController);
        videoPlayer.setResumeEnabled(false);
        videoPlayer.start();
        videoPlayer.setSpeed(1.0f);
        // The cache adapter is created only on the playlist path. showTasks, refreshTasks and
        // the cache menu all use it, so they must not be reached while hideCache is true.
        if (hideCache) {
            playerController.hideCacheTip();
        } else {
            adapter = new VideoCachePopAdapter(activity);
            ((ResourcePresenter) presenter).loadTasks(resourceList);
        }
    }

    @Override
    public void showTasks(List<DownloadInfo> taskList) {
        adapter.setListAll(taskList);
    }

    @Override
    public void refreshTasks() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases whichever player VideoPlayerManager holds as current, which need not be this
        // activity's videoPlayer field.
        VideoPlayer player = VideoPlayerManager.getInstance().getCurrentVideoPlayer();
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onVideoControl(int type) {
        switch (type) {
            case 2008://显示缓存菜单
                // The popup is built on the first request and reused after that, and a request
                // while it is showing dismisses it.
                if (popupMenu == null) {
                    popupMenu = new VideoCachePopup(activity);
                    popupMenu.setCacheClickListener(v -> {
                        //跳转到缓存管理
                        Intent intent = new Intent(activity, VideoCacheActivity.class);
                        // On return, onResume reloads the tasks, so the list reflects changes made
                        // in cache management.
                        startActivityForResult(intent, 0);
                    });
                    popupMenu.setOnDismissListener(() -> {
                        //下拉图标恢复
                        setSystemArrowRotated(false);
                    });
                    // this is passed as the item click listener, so taps in the popup go to
                    // onItemClick.
                    popupMenu.setCacheAdapter(adapter, this);
                }
                if (popupMenu.isShowing()) {
                    popupMenu.dismiss();
                } else {
                    popupMenu.showAsDropDown(getToolbar());
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, DownloadInfo task, int position) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped on the cached path, where resourceList is null.
        if (!hideCache) {
            ((ResourcePresenter) presenter).loadTasks(resourceList);
        }
    }

    @Override
    protected void onDestroy() {
        firstCallback = true;
        super.onDestroy();
    }

    /**
     * 网络变化回调
     *
     * @param netWorkType 网络类型
     */
    @Override
    public void onNetworkChanged(int netWorkType) {
        super.onNetworkChanged(netWorkType);
        // Does nothing until openFile has set a URL.
        if (TextUtils.isEmpty(videoUrl)) return;
        if (firstCallback) {//第一次回调不处理
            firstCallback = false;
        } else {
            // Type 0 is decided by the switchPlay preference, which retries playback when true and
            // stops it otherwise. Any other type retries.
            if (netWorkType == 0) {
                if (SharedPrefsUtils.getBoolean(activity, "switchPlay")) {
                    playerController.retryPlay();
                } else {
                    playerController.stopPlayback();
                }

            } else {
                playerController.retryPlay();
            }

        }
    }
}
