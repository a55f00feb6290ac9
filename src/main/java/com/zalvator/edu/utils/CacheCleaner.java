/*
 * Keeps a server-based clock in AppConstants.count by setting it once and then adding 1000 every
 * second on the main thread through a Runnable that reposts itself.
 */
package com.zalvator.edu.utils;

import android.os.Handler;
import android.os.Looper;

import app.config.AppConstants;

/**
 * 服务器时钟：AppConstants.count 保存服务器的当前时间（毫秒），设置后每秒走一秒，用来判断特价时段和计算倒计时
 */
public class CacheCleaner {

    private static final long TICK = 1000;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            AppConstants.count += TICK;
            handler.postDelayed(this, TICK);
        }
    };

    /**
     * 设置服务器的当前时间，并开始走时
     */
    public static void setCurrentTime(long serverTime) {
        // Removing any pending tick first keeps a single ticking chain; without it, a second call
        // would add two seconds per second.
        handler.removeCallbacks(ticker);
        AppConstants.count = serverTime;
        handler.postDelayed(ticker, TICK);
    }

    /**
     * 服务器时间是否在 [start, end] 之内
     */
    public static boolean isInRange(long start, long end) {
        // Both ends are inclusive: with start 1000 and end 2000, a count of 2000 is still in
        // range.
        return start <= AppConstants.count && AppConstants.count <= end;
    }

    public static boolean isInTimeRange(long start, long end) {
        return isInRange(start, end);
    }

    /**
     * 停止走时
     */
    public static void clear() {
        // Stops the clock from advancing but leaves the last count in place.
        handler.removeCallbacks(ticker);
    }
}
