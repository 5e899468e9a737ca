/*
 * Gathers one-line static calls into Android framework APIs: notification channels,
 * foreground-service pending intents and starts, audio focus, job constraints, receiver
 * registration with flags, canvas clip-out and window color mode. Each method passes its arguments
 * through and adds a fixed platform constant where one appears.
 */
package androidx.media3.exoplayer.scheduler;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.media.AudioFocusRequest;
import android.os.VibrationEffect;
import android.view.Window;

import com.kwad.sdk.api.loader.DynamicInstallReceiver;

/** Static wrappers around platform APIs. */
public abstract class OooO00o_2 {
    /**
     * An amplitude of -1 is VibrationEffect.DEFAULT_AMPLITUDE, so the one-shot uses the device's
     * default strength.
     */
    public static VibrationEffect OooO(long durationMs) {
        return VibrationEffect.createOneShot(durationMs, -1);
    }

    public static NotificationChannel OooO0O0() {
        // Importance 3 is IMPORTANCE_DEFAULT; id and name are fixed, so every call describes the
        // same channel.
        return new NotificationChannel("download_channel", "ksad", 3);
    }

    public static NotificationChannel OooO0Oo(CharSequence name, String channelId) {
        // Importance 2 is IMPORTANCE_LOW; the parameters take the name before the id, the reverse
        // of the constructor's order.
        return new NotificationChannel(channelId, name, 2);
    }

    public static PendingIntent OooO0o(Context context, Intent intent, int flags) {
        // The request code is fixed at 0, so intents that are equal under Intent.filterEquals
        // share one PendingIntent and the flags decide whether it is reused or replaced.
        return PendingIntent.getForegroundService(context, 0, intent, flags);
    }

    public static PendingIntent OooO0o0(Context context, int requestCode, Intent intent) {
        // 67108864 is PendingIntent.FLAG_IMMUTABLE, so the receiver cannot fill in the intent.
        return PendingIntent.getForegroundService(context, requestCode, intent, 67108864);
    }

    public static ComponentName OooO0oO(Intent intent, Application application) {
        return application.startForegroundService(intent);
    }

    public static AudioFocusRequest.Builder OooO0oo(AudioFocusRequest.Builder builder) {
        // With false, a request that cannot be granted now fails instead of returning a delayed
        // result.
        return builder.setAcceptsDelayedFocusGain(false);
    }

    public static void OooOOO(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(false);
    }

    public static void OooOOOO(JobInfo.Builder builder) {
        // The job then runs only while device storage is not low.
        builder.setRequiresStorageNotLow(true);
    }

    public static void OooOOOo(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Flag 2 is Context.RECEIVER_EXPORTED, so other apps may send broadcasts to this receiver.
        context.registerReceiver(broadcastReceiver, intentFilter, 2);
    }

    public static void OooOOo(Canvas canvas, Path path) {
        // Removes the path's area from the clip, so later drawing on this canvas skips it.
        canvas.clipOutPath(path);
    }

    public static void OooOOo0(Context context, DynamicInstallReceiver dynamicInstallReceiver, IntentFilter intentFilter) {
        context.registerReceiver(dynamicInstallReceiver, intentFilter, 2);
    }

    public static void OooOOoo(Canvas canvas, RectF rectF) {
        canvas.clipOutRect(rectF);
    }

    public static void OooOo00(Window window) {
        // Color mode 2 is ActivityInfo.COLOR_MODE_HDR.
        window.setColorMode(2);
    }

    public static void OooOoo(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Flag 4 is Context.RECEIVER_NOT_EXPORTED, which limits the receiver to broadcasts from
        // this app and the system.
        context.registerReceiver(broadcastReceiver, intentFilter, 4);
    }

    /**
     * Channel settings such as this one take effect only if they are set before the channel is
     * created with the notification manager.
     */
    public static void OooOoo0(NotificationChannel notificationChannel) {
        notificationChannel.enableLights(false);
    }

    public static void OooOooO(NotificationChannel notificationChannel) {
        notificationChannel.enableVibration(false);
    }
}
