/*
 * Wraps SharedPrefsUtils with the application context so callers need no Context; each getter and
 * setter passes its key straight through. Only saveInfo takes a Context, and it alone writes to
 * the preferences file directly when it removes a user.
 */
package com.zalvator.edu.utils;

import android.content.Context;

import app.session.UserInfo;
import com.zalvator.edu.base.MyApplication;
import com.zalvator.edu.ui.course.bean.Course;

/**
 * 不需要 Context 的 SharedPreferences 工具类：与 SharedPrefsUtils 共用同一文件 "yiyuyoufang" 和同样的键
 */
public class PreferenceUtils {

    private static final String FILE_NAME = "yiyuyoufang";

    /**
     * Looked up on every call, so these methods depend on MyApplication.getAppContext at call
     * time.
     */
    private static Context context() {
        return MyApplication.getAppContext();
    }

    public static void saveObject(String key, Object value) {
        SharedPrefsUtils.putValue(context(), key, value);
    }

    public static void saveString(String key, String value) {
        SharedPrefsUtils.putValue(context(), key, value);
    }

    public static String getString(String key) {
        return SharedPrefsUtils.getString(context(), key);
    }

    public static void saveBoolean(String key, boolean value) {
        SharedPrefsUtils.putBoolean(context(), key, value);
    }

    public static boolean getBoolean(String key) {
        return SharedPrefsUtils.getBoolean(context(), key);
    }

    /**
     * 保存用户信息；传 null 时删除已保存的用户
     */
    public static void saveInfo(Context context, String key, UserInfo userInfo) {
        if (userInfo == null) {
            // A null user is handled by deleting the key, not by passing null to putBean.
            // FILE_NAME must match the file SharedPrefsUtils writes, or the removal misses the
            // stored entry.
            context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
        } else {
            SharedPrefsUtils.putBean(context, key, userInfo);
        }
    }

    public static UserInfo getInfo(String key) {
        return SharedPrefsUtils.getBean(context(), key);
    }

    public static void saveCourse(String key, Course course) {
        SharedPrefsUtils.putCourse(context(), key, course);
    }

    public static Course getCourse(String key) {
        return SharedPrefsUtils.getCourse(context(), key);
    }
}
