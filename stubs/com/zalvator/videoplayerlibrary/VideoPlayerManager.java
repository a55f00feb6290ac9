/*
 * Stand-in for the player module's VideoPlayerManager (com.zalvator.videoplayerlibrary, the maker's
 * own module, not served on Maven Central): remembers the one player that is playing; making
 * another player current (or null) releases the previous one.
 */
package com.zalvator.videoplayerlibrary;

public final class VideoPlayerManager {

    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();

    VideoPlayer currentPlayer;

    private VideoPlayerManager() {
    }

    public static VideoPlayerManager getInstance() {
        return INSTANCE;
    }

    public VideoPlayer getCurrentPlayer() {
        return currentPlayer;
    }

    public VideoPlayer getCurrentVideoPlayer() {
        return currentPlayer;
    }

    public void setCurrentPlayer(VideoPlayer player) {
        if (currentPlayer != player) {
            VideoPlayer previous = currentPlayer;
            currentPlayer = player;
            if (previous != null) previous.release();
        }
    }

    /**
     * 返回键：当前播放器全屏时退出全屏并消费返回事件
     */
    public boolean onBackPressed() {
        return currentPlayer != null && currentPlayer.isFullScreen() && currentPlayer.exitFullScreen();
    }
}
