/*
 * Keeps a process-wide stack of open activities so any code can reach the top one or finish a
 * group of them. The static Stack is created on the first push, and both base activities push
 * themselves in onCreate and remove themselves in onDestroy through finishActivity.
 */
package com.zalvator.edu.base;

import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * activity管理 单例类
 */

public class ActivityStack {
    private static Stack<AppCompatActivity> activityStack;
    private static ActivityStack instance;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void pushActivity(AppCompatActivity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    public AppCompatActivity currentActivity() {
        // Needs at least one earlier push: the stack is null before that, and lastElement throws
        // on an empty Stack.
        return activityStack.lastElement();
    }

    public void finishActivity(AppCompatActivity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public void finishActivitiesOf(Class<?> clazz) {
        // 遍历副本，避免遍历时移除元素
        for (AppCompatActivity activity : new ArrayList<>(activityStack)) {
            // equals matches only the exact runtime class, so subclasses of clazz stay open.
            if (activity.getClass().equals(clazz)) {
                finishActivity(activity);
            }
        }
    }

    public void finishAll() {
        // The stack is cleared only after the loop, and finish completes later, so each activity's
        // onDestroy then finds it already gone.
        int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }
}
