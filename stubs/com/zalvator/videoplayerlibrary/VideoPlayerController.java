/*
 * Stand-in for the player module's VideoPlayerController (com.zalvator.videoplayerlibrary, the
 * maker's own module, not served on Maven Central): the base of the overlay a VideoPlayer shows
 * over the picture. The player hands itself in (videoPlayer) and reports states and modes; the
 * base runs the once-a-second progress updates and the drag gestures (sideways: seek; up/down on
 * the left half: screen brightness; on the right half: music volume), which it shows through the
 * subclass's show/hide hooks.
 */
package com.zalvator.videoplayerlibrary;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;

public abstract class VideoPlayerController extends FrameLayout implements View.OnTouchListener {

    private static final int GESTURE_THRESHOLD = 80;
    private static final long PROGRESS_INTERVAL = 1000;

    protected VideoPlayer videoPlayer;

    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (videoPlayer != null) updateProgress(videoPlayer.getCurrentPosition());
            postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    private float downX;
    private float downY;
    private boolean changingPosition;
    private boolean changingVolume;
    private boolean changingBrightness;
    private long gestureDownPosition;
    private int gestureDownVolume;
    private float gestureDownBrightness;
    private int newPositionProgress;

    public VideoPlayerController(Context context) {
        super(context);
        setOnTouchListener(this);
    }

    void setVideoPlayer(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    public abstract void setHideTime(long time);

    public abstract void setTitle(String title);

    public abstract void setImage(int resId);

    public abstract void setLength(long length);

    public abstract void setLength(String length);

    public abstract void setTopVisibility(boolean isVisibility);

    public abstract void setLoadingType(int type);

    public abstract void setMemberContent(ArrayList<String> memberContent);

    /** 播放模式改变：1001 普通，1002 全屏 */
    protected abstract void onPlayModeChanged(int playMode);

    /** 播放状态改变，见 VideoPlayer 的 STATE_* */
    protected abstract void onPlayStateChanged(int playState);

    /** 播放器释放或换了控制器时复位界面 */
    protected abstract void reset();

    protected abstract void updateProgress(long position);

    protected abstract void showChangePosition(long duration, int newPositionProgress);

    protected abstract void hideChangePosition();

    protected abstract void showChangeVolume(int newVolumeProgress);

    protected abstract void hideChangeVolume();

    protected abstract void showChangeBrightness(int newBrightnessProgress);

    protected abstract void hideChangeBrightness();

    protected void startUpdateProgressTimer() {
        cancelUpdateProgressTimer();
        post(progressUpdater);
    }

    protected void cancelUpdateProgressTimer() {
        removeCallbacks(progressUpdater);
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelUpdateProgressTimer();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (videoPlayer == null) return false;
        int state = videoPlayer.getCurrentState();
        if (state == VideoPlayer.STATE_IDLE || state == VideoPlayer.STATE_PREPARING
                || state == VideoPlayer.STATE_ERROR || state == VideoPlayer.STATE_COMPLETED) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                changingPosition = changingVolume = changingBrightness = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - downX;
                float deltaY = y - downY;
                if (!changingPosition && !changingVolume && !changingBrightness) {
                    if (Math.abs(deltaX) >= GESTURE_THRESHOLD) {
                        changingPosition = true;
                        cancelUpdateProgressTimer();
                        gestureDownPosition = videoPlayer.getCurrentPosition();
                    } else if (Math.abs(deltaY) >= GESTURE_THRESHOLD) {
                        if (downX < getWidth() * 0.5f) {
                            changingBrightness = true;
                            Activity activity = VideoPlayerUtils.scanForActivity(getContext());
                            float brightness = activity == null ? -1 : activity.getWindow().getAttributes().screenBrightness;
                            gestureDownBrightness = brightness < 0 ? 0.5f : brightness;
                        } else {
                            changingVolume = true;
                            gestureDownVolume = audioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
                        }
                    } else {
                        return false;
                    }
                    cancelClick(event);
                }
                if (changingPosition) {
                    long duration = videoPlayer.getDuration();
                    if (duration > 0 && getWidth() > 0) {
                        long to = gestureDownPosition + (long) (duration * deltaX / getWidth());
                        to = Math.max(0, Math.min(to, duration));
                        newPositionProgress = (int) (100f * to / duration);
                        showChangePosition(duration, newPositionProgress);
                    }
                } else if (changingBrightness) {
                    float brightness = gestureDownBrightness - deltaY * 3 / Math.max(1, getHeight());
                    brightness = Math.max(0.01f, Math.min(brightness, 1f));
                    Activity activity = VideoPlayerUtils.scanForActivity(getContext());
                    if (activity != null) {
                        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                        params.screenBrightness = brightness;
                        activity.getWindow().setAttributes(params);
                    }
                    showChangeBrightness((int) (brightness * 100));
                } else {
                    AudioManager audio = audioManager();
                    int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    int volume = gestureDownVolume - (int) (max * deltaY * 3 / Math.max(1, getHeight()));
                    volume = Math.max(0, Math.min(volume, max));
                    audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                    showChangeVolume(max == 0 ? 0 : (int) (100f * volume / max));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (changingPosition) {
                    videoPlayer.seekTo((long) (videoPlayer.getDuration() * newPositionProgress / 100f));
                    hideChangePosition();
                    startUpdateProgressTimer();
                    return true;
                } else if (changingBrightness) {
                    hideChangeBrightness();
                    return true;
                } else if (changingVolume) {
                    hideChangeVolume();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /** 开始拖动手势后，取消这次按下带来的点击 */
    private void cancelClick(MotionEvent event) {
        MotionEvent cancel = MotionEvent.obtain(event);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        onTouchEvent(cancel);
        cancel.recycle();
    }

    private AudioManager audioManager() {
        return (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
