/*
 * Formats millisecond timestamps and durations as display strings, using the default locale and
 * time zone through SimpleDateFormat and Calendar. Relative formats compare against
 * System.currentTimeMillis on each call. They decide today, yesterday and this year by calendar
 * date, not by elapsed hours.
 */
package com.zalvator.edu.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化工具类（时间戳单位为毫秒，formatFriendlyTime 除外）
 */
public class TimeUtils {

    /**
     * Durations are split into units by division and remainder with these constants.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 按 pattern 格式化毫秒时间戳
     */
    public static String formatTimeMillis(long millis, String pattern) {
        // A new formatter per call means no SimpleDateFormat instance is shared between callers.
        // An invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * This method and the four after it all forward unchanged to formatTimeMillis.
     */
    public static String formatTimestamp(long millis, String pattern) {
        return formatTimeMillis(millis, pattern);
    }

    public static String formatTime(long millis, String pattern) {
        return formatTimeMillis(millis, pattern);
    }

    public static String format(long millis, String pattern) {
        return formatTimeMillis(millis, pattern);
    }

    public static String formatDateWithPattern(long millis, String pattern) {
        return formatTimeMillis(millis, pattern);
    }

    public static String formatDate(long millis, String pattern) {
        return formatTimeMillis(millis, pattern);
    }

    /**
     * "yyyy-MM-dd HH:mm" 转毫秒，解析失败返回 -1
     */
    public static long parseToMillis(String time) {
        try {
            // -1 marks a failed parse, so callers must test for it before using the value.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    public static boolean isToday(long millis) {
        return isSameDay(millis, System.currentTimeMillis());
    }

    public static boolean isThisYear(long millis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        return then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
    }

    private static boolean isYesterday(long millis) {
        // Moving the time forward one day and comparing its date with today's means any time on
        // the previous calendar date counts. For example, 23:50 last night counts as yesterday
        // when checked at 00:10 today.
        return isSameDay(millis + DAY, System.currentTimeMillis());
    }

    private static boolean isSameDay(long a, long b) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(a);
        Calendar cb = Calendar.getInstance();
        cb.setTimeInMillis(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 刚刚 / x分钟前 / x小时前 / 昨天 HH:mm / MM-dd HH:mm / yyyy-MM-dd
     */
    public static String formatTimeAgo(long millis) {
        long diff = System.currentTimeMillis() - millis;
        // A future timestamp gives a negative diff and so also reads as "刚刚".
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            // Minutes are truncated: 150000 ms ago gives "2分钟前".
            return diff / MINUTE + "分钟前";
        } else if (isToday(millis)) {
            return diff / HOUR + "小时前";
        } else if (isYesterday(millis)) {
            return "昨天 " + formatTimeMillis(millis, "HH:mm");
        } else if (isThisYear(millis)) {
            return formatTimeMillis(millis, "MM-dd HH:mm");
        }
        return formatTimeMillis(millis, "yyyy-MM-dd");
    }

    /**
     * 会话时间（IM 时间戳，单位秒）：今天 HH:mm / 昨天 / MM-dd / yyyy-MM-dd
     */
    public static String formatFriendlyTime(long seconds) {
        // Seconds are scaled to milliseconds before the same date checks; unlike formatTimeAgo
        // there is no minutes-ago or hours-ago wording.
        long millis = seconds * 1000;
        if (isToday(millis)) {
            return formatTimeMillis(millis, "HH:mm");
        } else if (isYesterday(millis)) {
            return "昨天";
        } else if (isThisYear(millis)) {
            return formatTimeMillis(millis, "MM-dd");
        }
        return formatTimeMillis(millis, "yyyy-MM-dd");
    }

    /**
     * 时长：1小时2分3秒 / 2分3秒 / 3秒
     */
    public static String formatDurationCompact(long millis) {
        long h = millis / HOUR;
        long m = millis % HOUR / MINUTE;
        // Example: 3723000 ms gives h=1, m=2, s=3, so "1小时2分3秒". Leftover milliseconds are
        // dropped, and units after the first non-zero one are still shown, so 60000 gives "1分0秒".
        long s = millis % MINUTE / 1000;
        if (h > 0) {
            return h + "小时" + m + "分" + s + "秒";
        } else if (m > 0) {
            return m + "分" + s + "秒";
        }
        return s + "秒";
    }

    /**
     * 倒计时：1天2小时3分4秒（前面为 0 的单位省略）
     */
    public static String formatDurationChinese(long millis) {
        // Example: 93784000 ms is 1 day plus 7384000 ms, giving "1天2小时3分4秒". Anything under a day
        // uses the compact form.
        long d = millis / DAY;
        if (d > 0) {
            long h = millis % DAY / HOUR;
            long m = millis % HOUR / MINUTE;
            long s = millis % MINUTE / 1000;
            return d + "天" + h + "小时" + m + "分" + s + "秒";
        }
        return formatDurationCompact(millis);
    }

    public static String formatDuration(long millis) {
        return formatDurationChinese(millis);
    }

    /**
     * 剩余时间：1天2小时3分 / 2小时3分 / 3分
     */
    public static String formatDurationShort(long millis) {
        long d = millis / DAY;
        long h = millis % DAY / HOUR;
        long m = millis % HOUR / MINUTE;
        if (d > 0) {
            return d + "天" + h + "小时" + m + "分";
        } else if (h > 0) {
            return h + "小时" + m + "分";
        }
        // Seconds are dropped, so anything under a minute reads "0分".
        return m + "分";
    }

    /**
     * HH:mm:ss
     */
    public static String formatClockTime(long millis) {
        // Hours are not wrapped at 24: 90000000 ms gives "25:00:00".
        long h = millis / HOUR;
        long m = millis % HOUR / MINUTE;
        long s = millis % MINUTE / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", h, m, s);
    }

    /**
     * mm:ss
     */
    public static String formatClockDuration(long millis) {
        // Minutes are not wrapped at 60: 3723000 ms gives "62:03".
        long m = millis / MINUTE;
        long s = millis % MINUTE / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", m, s);
    }
}
