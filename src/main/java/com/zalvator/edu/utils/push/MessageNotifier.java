/*
 * Shows a status-bar notification for incoming chat messages while the app is in the background.
 * The single instance registers itself as a MessageEvent observer when created; update hands each
 * TIMMessage to showNotification, which drops messages when the app is in the foreground, when the
 * conversation is neither group nor C2C, when the message is the user's own, when it is muted or
 * when it is a custom message, before building the notification. Every notification uses one fixed
 * id, so a newer message replaces the shown one and cancelNotification removes it.
 */
package com.zalvator.edu.utils.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.zalvator.edu.R;
import com.zalvator.edu.base.MyApplication;
import com.zalvator.edu.ui.main.activity.MainActivity;
import com.zalvator.edu.ui.message.model.CustomMessage;
import com.zalvator.edu.ui.message.model.MessageElement;
import com.zalvator.edu.ui.message.model.MessageConverter;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.event.MessageEvent;

import java.util.Observable;
import java.util.Observer;

/**
 * des:通知栏推送
 */

public class MessageNotifier implements Observer {

    private static final String TAG = "b";

    /**
     * Fixed notification id shared by notify and cancel.
     */
    private final int state = 1;

    private static int NOTIFICATION_ID;

    private static MessageNotifier instance = new MessageNotifier();

    private MessageNotifier() {
        MessageEvent.getInstance().addObserver(this);
    }

    public static MessageNotifier getInstance() {
        return instance;
    }

    private void showNotification(TIMMessage message) {
        if (message == null) return;

        // No notification while ActivityLifecycleTracker reports the app in the foreground.
        if (ActivityLifecycleTracker.getInstance().isForeground()) {
            return;
        }
        //群消息或者好友消息
        if (message.getConversation().getType() == TIMConversationType.Group
                || message.getConversation().getType() == TIMConversationType.C2C) {

            //自己发的消息不需要响应和提示
            if (message.isSelf()) return;

            //设定了消息免打扰也不需要提示
            if (message.getRecvFlag() == TIMGroupReceiveMessageOpt.ReceiveNotNotify) return;

            //最新的消息是自定义消息则不提示
            if (MessageConverter.convert(message) instanceof CustomMessage) {
                return;
            }

            // Converts the message again to get the element whose title and summary fill the
            // notification; a null result means there is nothing to show.
            MessageElement msgElment = MessageConverter.convert(message);

            if (msgElment == null) return;

            String title = msgElment.getTitle();
            String description = msgElment.getSummary();
            Log.d(TAG, "recv msg " + description);

            NotificationManager manager = (NotificationManager) MyApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(MyApplication.getAppContext());

            Intent intent = new Intent(MyApplication.getAppContext(),MainActivity.class);
            // NEW_TASK is required to start an activity from the application context; CLEAR_TASK
            // makes a tap open MainActivity on a fresh task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pending = PendingIntent.getActivity(MyApplication.getAppContext(),0,intent,0);

            // setDefaults(-1) turns on every default (sound, vibration, lights), since -1 sets all
            // DEFAULT_ bits.
            builder.setContentTitle(title)
                    .setContentText(description)
                    .setContentIntent(pending)
                    .setTicker(title + ":" + description)
                    .setWhen(System.currentTimeMillis())
                    .setDefaults(-1)
                    .setSmallIcon(R.mipmap.ic_launcher);

            Notification notification = builder.build();
            // Auto-cancel removes the notification once the user taps it.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            manager.notify(state, notification);

        }
    }

    public void cancelNotification() {
        NotificationManager manager = (NotificationManager) MyApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(state);
    }

    @Override
    public void update(Observable observable, Object o) {
        // Only TIMMessage payloads from MessageEvent are handled; other observables or payloads
        // are ignored.
        if (observable instanceof MessageEvent) {
            if (o instanceof TIMMessage) {
                TIMMessage message = (TIMMessage) o;
                if (message != null) {
                    showNotification(message);
                }
            }
        }
    }

}
