/*
 * Reads and writes values in Android SharedPreferences files opened in private mode, either a
 * named file or a fixed default file used by every overload that takes no filename. Simple values
 * go through putValue and getValue, which choose the typed SharedPreferences accessor from the
 * runtime type of the value or of the default; getString, getBoolean and putBoolean are thin typed
 * wrappers over them. Course and UserInfo objects are saved by Java serialization to bytes,
 * Base64-encoded and stored as a string. They are read back by the reverse steps, which give null
 * when the key is absent or the bytes can't be turned back into an object. Writes use apply, so
 * they reach disk asynchronously.
 */
package com.zalvator.edu.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import app.session.UserInfo;
import com.zalvator.edu.ui.course.bean.Course;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * sharedPreferences 工具类
 **/
public class SharedPrefsUtils {

    /**
     * 存储
     */
    public static void putValue(Context context, String filename, String key, Object value) {
        // Each filename is a separate store, so a value must be read with the same filename it was
        // written under.
        SharedPreferences sp = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The instanceof chain decides the stored type. Any other object, for example a Double
        // 2.5, falls through to the last branch and is saved as its toString text "2.5", so it can
        // only be read back as a String. A null value reaches value.toString() and throws
        // NullPointerException.
        if (value instanceof String)
            editor.putString(key, (String) value);
        else if (value instanceof Integer)
            editor.putInt(key, (Integer) value);
        else if (value instanceof Boolean)
            editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Float)
            editor.putFloat(key, (Float) value);
        else if (value instanceof Long)
            editor.putLong(key, (Long) value);
        else
            editor.putString(key, value.toString());
        // apply queues the disk write and returns at once, while reads made afterwards already see
        // the new value in memory.
        editor.apply();

    }

    /**
     * 存储
     */
    public static void putValue(Context context, String key, Object value) {
        putValue(context, "yiyuyoufang", key, value);
    }


    /**
     * 获取
     */
    public static Object getValue(Context context, String filename, String key, Object dftValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        // The type of dftValue selects the accessor, so it must match the type used when storing.
        // Reading a key saved with putInt using a String default makes SharedPreferences throw
        // ClassCastException. A missing key returns dftValue itself.
        if (dftValue instanceof String)
            return sharedPreferences.getString(key, (String) dftValue);
        else if (dftValue instanceof Integer)
            return sharedPreferences.getInt(key, (Integer) dftValue);
        else if (dftValue instanceof Boolean)
            return sharedPreferences.getBoolean(key, (Boolean) dftValue);
        else if (dftValue instanceof Float)
            return sharedPreferences.getFloat(key, (Float) dftValue);
        else if (dftValue instanceof Long)
            return sharedPreferences.getLong(key, (Long) dftValue);
        else
            return sharedPreferences.getString(key, dftValue.toString());

    }

    /**
     * 获取
     */
    public static Object getValue(Context context, String key, Object dftValue) {
        return getValue(context, "yiyuyoufang", key, dftValue);
    }

    /**
     * 存储 Boolean类型
     */
    public static void putBoolean(Context context, String key, boolean value) {
        // The boolean is autoboxed to Boolean, so putValue takes its putBoolean branch.
        putValue(context, key, value);
    }

    /**
     * 获取 String类型
     */
    public static String getString(Context context, String key) {
        // The String default routes the read to getString, so an absent key yields an empty string
        // rather than null.
        return (String) getValue(context, key, "");
    }

    /**
     * 获取
     */
    public static boolean getBoolean(Context context, String key) {
        // The Boolean default routes the read to getBoolean, and the returned Object is unboxed,
        // giving false for an absent key.
        return (boolean) getValue(context, key, false);
    }


    /**
     * 存储 course类型
     */
    public static void putCourse(Context context, String filename, String key, Course course) {
        // A null Course writes nothing and only logs.
        if (course != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                // ObjectOutputStream needs Course and everything it references to be Serializable.
                // Otherwise writeObject throws NotSerializableException, an IOException caught
                // below, and the key keeps its previous value.
                ObjectOutputStream oos = new ObjectOutputStream(baos);
                oos.writeObject(course);
                // Base64 turns the binary stream into text that putString can hold. DEFAULT adds
                // line breaks, which decode accepts when the value is read back.
                String base64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
                editor.putString(key, base64);
                editor.apply();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Log.e("TAG", "User must implements Serializable");
        }
    }

    /**
     * 存储 course类型
     */
    public static void putCourse(Context context, String key, Course value) {
        putCourse(context, "yiyuyoufang", key, value);
    }


    /**
     * 存储 bean类型
     */
    public static void putBean(Context context, String filename, String key, UserInfo userManager) {
        // Works the same way as putCourse: a null UserInfo only logs, and a failed
        // serialization writes nothing.
        if (userManager != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                ObjectOutputStream oos = new ObjectOutputStream(baos);
                // UserInfo and everything it references must be Serializable in the same way as
                // Course.
                oos.writeObject(userManager);
                String base64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
                editor.putString(key, base64);
                editor.apply();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Log.e("TAG", "User must implements Serializable");
        }

    }

    /**
     * 存储 bean类型
     */
    public static void putBean(Context context, String key, UserInfo value) {
        putBean(context, "yiyuyoufang", key, value);
    }


    /**
     * 获取 course 类型
     */
    public static Course getCourse(Context context, String filename, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        // A missing key yields "", which decodes to zero bytes. The ObjectInputStream constructor
        // then fails reading the stream header with an IOException, so the method returns null.
        String base64 = sharedPreferences.getString(key, "");
        //将base64转换成ByteArrayInputStream
        Course course = null;
        ByteArrayInputStream bais = new ByteArrayInputStream(Base64.decode(base64.getBytes(), Base64.DEFAULT));
        ObjectInputStream ois;
        try {
            ois = new ObjectInputStream(bais);
            // An IOException such as InvalidClassException, or a ClassNotFoundException, leaves
            // course null. The cast assumes the key was written by putCourse.
            course = (Course) ois.readObject();
        } catch (IOException | ClassNotFoundException e) {

        }
        // A null result covers an absent key, unreadable Base64 content, or bytes that don't
        // deserialize.
        return course;
    }

    /**
     * 获取 course 类型
     */
    public static Course getCourse(Context context, String key) {
        return getCourse(context, "yiyuyoufang", key);
    }


    /**
     * 获取 bean 类型
     */
    public static UserInfo getBean(Context context, String filename, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        String base64 = sharedPreferences.getString(key, "");
        //将base64转换成ByteArrayInputStream
        UserInfo userManager = null;
        // Decoding follows getCourse step for step, so an absent key also ends in an IOException
        // and a null result.
        ByteArrayInputStream bais = new ByteArrayInputStream(Base64.decode(base64.getBytes(), Base64.DEFAULT));
        ObjectInputStream ois;
        try {
            ois = new ObjectInputStream(bais);
            // The cast assumes the key was written by putBean, and a failed read leaves
            // userManager null.
            userManager = (UserInfo) ois.readObject();
        } catch (IOException | ClassNotFoundException e) {

        }
        return userManager;
    }

    /**
     * 获取 bean 类型
     */
    public static UserInfo getBean(Context context, String key) {
        return getBean(context, "yiyuyoufang", key);
    }


}
