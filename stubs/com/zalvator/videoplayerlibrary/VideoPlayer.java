/*
 * Stand-in for the player module's VideoPlayer (com.zalvator.videoplayerlibrary, the maker's own
 * module, not served on Maven Central): a FrameLayout that plays one URL with android.media.MediaPlayer
 * on a TextureView, under a VideoPlayerController that it tells every state change
 * (-1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 buffering while playing,
 * 6 buffering while paused, 7 completed) and mode change (1001 normal, 1002 full screen).
 * Where a URL was left off is remembered and playback resumes there unless turned off
 * (setContinuePlay / setResumeEnabled / setPlayOption(false)). Only MediaPlayer is used, whatever
 * the player type.
 */
package com.zalvator.videoplayerlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.Map;

public class VideoPlayer extends FrameLayout {

    private static final String TAG = "VideoPlayer";

    public static final int TYPE_IJK = 111;
    public static final int TYPE_NATIVE = 222;

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_BUFFERING_PLAYING = 5;
    public static final int STATE_BUFFERING_PAUSED = 6;
    public static final int STATE_COMPLETED = 7;

    public static final int MODE_NORMAL = 1001;
    public static final int MODE_FULL_SCREEN = 1002;

    private final FrameLayout container;
    private TextureView textureView;
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private MediaPlayer mediaPlayer;
    private VideoPlayerController controller;

    private int playerType = TYPE_IJK;
    private int currentState = STATE_IDLE;
    private int currentMode = MODE_NORMAL;
    private String url;
    private Map<String, String> headers;
    private boolean continueFromLastPosition = true;
    private boolean looping;
    private float speed = 1f;
    private int bufferPercentage;

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.BLACK);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setDataSource(String url, Map<String, String> headers) {
        setUp(url, headers);
    }

    public String getUrl() {
        return url;
    }

    public void setController(VideoPlayerController controller) {
        if (this.controller != null) container.removeView(this.controller);
        this.controller = controller;
        controller.reset();
        controller.setVideoPlayer(this);
        container.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** 是否从上次离开的位置继续播放 */
    public void setContinuePlay(boolean continuePlay) {
        this.continueFromLastPosition = continuePlay;
    }

    public void setResumeEnabled(boolean enabled) {
        this.continueFromLastPosition = enabled;
    }

    public void setPlayOption(boolean continuePlay) {
        this.continueFromLastPosition = continuePlay;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) mediaPlayer.setLooping(looping);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        applySpeed();
    }

    private void applySpeed() {
        if (mediaPlayer == null || speed == 1f || currentState == STATE_IDLE || currentState == STATE_PREPARING
                || currentState == STATE_ERROR) {
            return;
        }
        try {
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
        } catch (RuntimeException e) {
            Log.w(TAG, "speed " + speed + " not supported", e);
        }
    }

    /** 只在空闲状态开始播放 */
    public void start() {
        if (currentState != STATE_IDLE) {
            Log.d(TAG, "start() ignored in state " + currentState);
            return;
        }
        VideoPlayerManager.getInstance().setCurrentPlayer(this);
        addTextureView();
        openMediaPlayer();
    }

    public void restart() {
        switch (currentState) {
            case STATE_PAUSED:
                mediaPlayer.start();
                changeState(STATE_PLAYING);
                break;
            case STATE_BUFFERING_PAUSED:
                mediaPlayer.start();
                changeState(STATE_BUFFERING_PLAYING);
                break;
            case STATE_COMPLETED:
            case STATE_ERROR:
                releasePlayer();
                start();
                break;
            default:
                Log.d(TAG, "restart() ignored in state " + currentState);
                break;
        }
    }

    public void pause() {
        if (currentState == STATE_PLAYING) {
            mediaPlayer.pause();
            changeState(STATE_PAUSED);
        } else if (currentState == STATE_BUFFERING_PLAYING) {
            mediaPlayer.pause();
            changeState(STATE_BUFFERING_PAUSED);
        }
    }

    public void seekTo(long position) {
        if (hasPrepared()) mediaPlayer.seekTo((int) position);
    }

    public boolean isIdle() {
        return currentState == STATE_IDLE;
    }

    public boolean isPlaying() {
        return currentState == STATE_PLAYING;
    }

    public boolean isPaused() {
        return currentState == STATE_PAUSED;
    }

    public boolean isBufferingPlaying() {
        return currentState == STATE_BUFFERING_PLAYING;
    }

    public boolean isBufferingPaused() {
        return currentState == STATE_BUFFERING_PAUSED;
    }

    int getCurrentState() {
        return currentState;
    }

    public long getDuration() {
        return hasPrepared() ? mediaPlayer.getDuration() : 0;
    }

    long getCurrentPosition() {
        return hasPrepared() ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getBufferPercentage() {
        return bufferPercentage;
    }

    public boolean isFullScreen() {
        return currentMode == MODE_FULL_SCREEN;
    }

    /** 全屏：播放画面移到 Activity 的内容区并横屏 */
    public void enterFullScreen() {
        Activity activity = VideoPlayerUtils.scanForActivity(getContext());
        if (currentMode == MODE_FULL_SCREEN || activity == null) return;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ViewGroup content = activity.findViewById(android.R.id.content);
        removeView(container);
        content.addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        changeMode(MODE_FULL_SCREEN);
    }

    /** 退出全屏；不在全屏时返回 false */
    public boolean exitFullScreen() {
        Activity activity = VideoPlayerUtils.scanForActivity(getContext());
        if (currentMode != MODE_FULL_SCREEN || activity == null) return false;
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ((ViewGroup) activity.findViewById(android.R.id.content)).removeView(container);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        changeMode(MODE_NORMAL);
        return true;
    }

    /** 停止并释放播放器，回到空闲状态，保留地址以便重新 start */
    public void resetPlayer() {
        savePosition();
        releasePlayer();
        if (controller != null) controller.reset();
    }

    public void release() {
        savePosition();
        exitFullScreen();
        releasePlayer();
        if (controller != null) controller.reset();
        VideoPlayerManager manager = VideoPlayerManager.getInstance();
        if (manager.currentPlayer == this) manager.currentPlayer = null;
    }

    private boolean hasPrepared() {
        return mediaPlayer != null && currentState != STATE_IDLE && currentState != STATE_PREPARING
                && currentState != STATE_ERROR;
    }

    private void savePosition() {
        if (currentState == STATE_COMPLETED) {
            VideoPlayerUtils.savePlayPosition(getContext(), url, 0);
        } else if (hasPrepared()) {
            VideoPlayerUtils.savePlayPosition(getContext(), url, getCurrentPosition());
        }
    }

    private void addTextureView() {
        if (textureView != null) return;
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surfaceTexture = texture;
                surface = new Surface(texture);
                if (mediaPlayer != null) mediaPlayer.setSurface(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                surfaceTexture = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        container.addView(textureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    private void openMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(looping);
        mediaPlayer.setOnPreparedListener(mp -> {
            changeState(STATE_PREPARED);
            mp.start();
            applySpeed();
            if (continueFromLastPosition) {
                long saved = VideoPlayerUtils.getSavedPlayPosition(getContext(), url);
                if (saved > 0) mp.seekTo((int) saved);
            }
            changeState(STATE_PLAYING);
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            changeState(STATE_COMPLETED);
            VideoPlayerUtils.savePlayPosition(getContext(), url, 0);
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            // -38 是在错误状态下调用方法的提示，不算播放出错
            if (what != -38) changeState(STATE_ERROR);
            return true;
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                changeState(currentState == STATE_PAUSED || currentState == STATE_BUFFERING_PAUSED
                        ? STATE_BUFFERING_PAUSED : STATE_BUFFERING_PLAYING);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                if (currentState == STATE_BUFFERING_PLAYING) changeState(STATE_PLAYING);
                else if (currentState == STATE_BUFFERING_PAUSED) changeState(STATE_PAUSED);
            }
            return true;
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> bufferPercentage = percent);
        try {
            mediaPlayer.setDataSource(getContext().getApplicationContext(), Uri.parse(url), headers);
            if (surface != null) mediaPlayer.setSurface(surface);
            mediaPlayer.prepareAsync();
            changeState(STATE_PREPARING);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot open " + url, e);
            changeState(STATE_ERROR);
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (textureView != null) {
            container.removeView(textureView);
            textureView = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        bufferPercentage = 0;
        currentState = STATE_IDLE;
        container.setKeepScreenOn(false);
    }

    private void changeState(int state) {
        currentState = state;
        container.setKeepScreenOn(state == STATE_PLAYING || state == STATE_BUFFERING_PLAYING);
        if (controller != null) controller.onPlayStateChanged(state);
    }

    private void changeMode(int mode) {
        currentMode = mode;
        if (controller != null) controller.onPlayModeChanged(mode);
    }
}
