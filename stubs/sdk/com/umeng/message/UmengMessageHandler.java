// Stand-in for Umeng push (not served by a registry): handles an arrived message; a notification message is posted as a system notification that opens the app.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.umeng.message.entity.UMessage;

/**
 * Routes an arrived message by display_type and posts notification messages itself.
 */
public class UmengMessageHandler {
    private static final String CHANNEL_ID = "umeng_push";

    /** 消息到达：display_type 为 notification 时弹通知，否则当作自定义消息。 */
    public void handleMessage(Context context, UMessage msg) {
        if ("notification".equals(msg.display_type)) {
            dealWithNotificationMessage(context, msg);
        } else {
            dealWithCustomMessage(context, msg);
        }
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setAutoCancel(true);
        // A tap opens the app's launch activity directly and never reaches
        // UmengNotificationClickHandler, unlike Umeng push, which hands clicks to the click
        // handler.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE));
        }
        nm.notify((int) System.currentTimeMillis(), builder.build());
    }
}
