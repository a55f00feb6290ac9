/*
 * Stand-in for AndroidEventBus's EventBus (org.simple:androideventbus, not served on Maven Central):
 * register() collects the @Subscriber methods of an object and its superclasses, post(event, tag)
 * calls every registered method whose tag matches and whose parameter type accepts the event
 * (primitive parameters take the boxed value), on the thread its ThreadMode names.
 * Subscribers are held weakly, as in the library.
 */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class EventBus {

    public static final String DEFAULT_TAG = "default_tag";
    private static final String TAG = "EventBus";

    private static volatile EventBus sDefault;

    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService asyncExecutor;

    public static EventBus getDefault() {
        if (sDefault == null) {
            synchronized (EventBus.class) {
                if (sDefault == null) {
                    sDefault = new EventBus();
                }
            }
        }
        return sDefault;
    }

    public void register(Object subscriber) {
        if (subscriber == null) return;
        synchronized (subscriptions) {
            for (Subscription s : subscriptions) {
                if (s.subscriber.get() == subscriber) return; // 已注册
            }
            for (Class<?> c = subscriber.getClass(); c != null && !isSystemClass(c); c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    Subscriber annotation = method.getAnnotation(Subscriber.class);
                    if (annotation == null || method.getParameterTypes().length != 1) continue;
                    method.setAccessible(true);
                    subscriptions.add(new Subscription(subscriber, method,
                            box(method.getParameterTypes()[0]), annotation.tag(), annotation.mode()));
                }
            }
        }
    }

    public void unregister(Object subscriber) {
        if (subscriber == null) return;
        synchronized (subscriptions) {
            List<Subscription> gone = new ArrayList<>();
            for (Subscription s : subscriptions) {
                Object target = s.subscriber.get();
                if (target == null || target == subscriber) gone.add(s);
            }
            subscriptions.removeAll(gone);
        }
    }

    /**
     * Only this two-argument post exists in this stub, so every caller must pass a tag; the
     * library also has post(Object), which uses DEFAULT_TAG, and sticky events.
     */
    public void post(Object event, String tag) {
        if (event == null) return;
        for (Subscription s : subscriptions) {
            Object target = s.subscriber.get();
            if (target == null || !s.tag.equals(tag) || !s.eventType.isInstance(event)) continue;
            dispatch(s, target, event);
        }
    }

    private void dispatch(final Subscription s, final Object target, final Object event) {
        Runnable call = () -> invoke(s, target, event);
        switch (s.mode) {
            case POST:
                call.run();
                break;
            case ASYNC:
                synchronized (this) {
                    if (asyncExecutor == null) asyncExecutor = Executors.newCachedThreadPool();
                }
                asyncExecutor.execute(call);
                break;
            case MAIN:
            default:
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    call.run();
                } else {
                    mainHandler.post(call);
                }
                break;
        }
    }

    private static void invoke(Subscription s, Object target, Object event) {
        try {
            s.method.invoke(target, event);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "cannot call " + s.method, e);
        } catch (InvocationTargetException e) {
            // 与原库一样：订阅方法里的异常只记录，不影响发布方
            Log.e(TAG, "subscriber " + s.method + " failed", e.getCause());
        }
    }

    private static boolean isSystemClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return type;
    }

    private static final class Subscription {
        final WeakReference<Object> subscriber;
        final Method method;
        final Class<?> eventType;
        final String tag;
        final ThreadMode mode;

        Subscription(Object subscriber, Method method, Class<?> eventType, String tag, ThreadMode mode) {
            this.subscriber = new WeakReference<>(subscriber);
            this.method = method;
            this.eventType = eventType;
            this.tag = tag;
            this.mode = mode;
        }
    }
}
