/*
 * Keeps one process-wide holder for a MediaPlayer, created lazily under a lock; stop stops and
 * releases the player.
 */
package com.zalvator.edu.utils;

import android.media.MediaPlayer;

/**
 * 全局唯一的音频播放器
 */
public class MediaPlayerUtil {

    private static MediaPlayerUtil instance;
    private MediaPlayer player;

    private MediaPlayerUtil() {
    }

    public static synchronized MediaPlayerUtil getInstance() {
        if (instance == null) {
            instance = new MediaPlayerUtil();
        }
        return instance;
    }

    /**
     * 停止并释放正在播放的音频；没有在播放时什么也不做
     */
    public void stop() {
        if (player == null) return;
        if (player.isPlaying()) player.stop();
        player.release();
        // Clearing the reference makes a second stop a no-op instead of touching a released
        // player.
        player = null;
    }
}
