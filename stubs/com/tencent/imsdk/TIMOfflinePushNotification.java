/*
 * Stand-in for the Tencent IM SDK's TIMOfflinePushNotification (not served for the JVM: the served client needs
 * Android ARM native libraries and Tencent's cloud): a message notice handed to the TIMOfflinePushListener, which
 * the real SDK calls only in the background mode entered by TIMManager.doBackground (nothing in the app enters it);
 * doNotify shows it in the status bar.
 */
package com.tencent.imsdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class TIMOfflinePushNotification {
    private final String title, content;
    private final TIMGroupReceiveMessageOpt opt;

    TIMOfflinePushNotification(String title, String content, TIMGroupReceiveMessageOpt opt) {
        this.title = title;
        this.content = content;
        this.opt = opt;
    }

    public TIMGroupReceiveMessageOpt getGroupReceiveMsgOpt() {
        return opt;
    }

    public void doNotify(Context context, int iconId) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel("imsdk", "IM", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "imsdk");
        } else {
            builder = new Notification.Builder(context);
        }
        nm.notify(520, builder.setSmallIcon(iconId).setContentTitle(title).setContentText(content)
                .setAutoCancel(true).build());
    }
}
