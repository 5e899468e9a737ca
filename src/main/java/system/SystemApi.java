/*
 * Static wrappers around Android notification-channel, content-query, receiver, foreground-service
 * and file calls, each passing its arguments to one platform method. Each get/create pair uses the
 * same fixed channel id, so a get call finds the channel its create call built once that channel
 * has been registered. No state is kept, and the create methods only build channel objects.
 */
package system;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import com.luck.picture.lib.service.ForegroundService;
import com.umeng.message.proguard.y8;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;

import media.MediaUris;

public abstract class SystemApi {

    /**
     * VISIBILITY_PRIVATE shows the notification on a secure lock screen but hides its sensitive
     * content.
     */
    public static void setLockscreenSecret(final NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
    }

    public static void setBlueLightColor(final NotificationChannel channel) {
        channel.setLightColor(Color.BLUE);
    }

    public static void setChannelId(final Notification.Builder builder, final String channelId) {
        builder.setChannelId(channelId);
    }

    public static void enableLights(final NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void enableVibration(final NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static void bypassDnd(final NotificationChannel channel) {
        channel.setBypassDnd(true);
    }

    /**
     * Returns null when no channel with this id has been registered.
     */
    public static NotificationChannel getSilenceChannel(final NotificationManager m) {
        return m.getNotificationChannel("upush_silence");
    }

    public static NotificationChannel getDefaultChannel(final NotificationManager m) {
        return m.getNotificationChannel("upush_default");
    }

    /**
     * Built with minimum importance; like every create method here, the object takes effect only
     * after it is passed to NotificationManager.createNotificationChannel.
     */
    public static NotificationChannel createSilenceChannel(final String name) {
        return new NotificationChannel("upush_silence", name, NotificationManager.IMPORTANCE_MIN);
    }

    public static NotificationChannel createDefaultChannel(final String name) {
        return new NotificationChannel("upush_default", name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel getAvailabilityChannel(final NotificationManager m) {
        return m.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createAvailabilityChannel(final String name) {
        return new NotificationChannel("com.google.android.gms.availability", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createPictureChannel() {
        return new NotificationChannel(ForegroundService.OooO0O0, "com.luck.picture.lib", NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createCastChannel(final String name) {
        return new NotificationChannel("cast_remote_display_local_service", name, NotificationManager.IMPORTANCE_LOW);
    }

    /**
     * A null projection returns all columns, and the null cancellation signal means the query
     * cannot be cancelled.
     */
    public static Cursor queryUri(ContentResolver cr, Uri uri, Bundle args) {
        return cr.query(uri, null, args, null);
    }

    /**
     * Always queries the fixed content URI held by MediaUris, with the caller's column list and
     * query bundle.
     */
    public static Cursor queryMediaUris(ContentResolver cr, String[] projection, Bundle queryArgs) {
        return cr.query(MediaUris.contentUri, projection, queryArgs, null);
    }

    /**
     * RECEIVER_EXPORTED lets broadcasts from other apps reach the receiver; the flag exists only
     * from API 33 onward.
     */
    public static void registerReceiver(final Application context, final y8 receiver, final IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    /**
     * The started service must call startForeground soon after it starts, or the system stops the
     * app with an error.
     */
    public static void startForegroundService(final Context context, final Intent serviceIntent) {
        context.startForegroundService(serviceIntent);
    }

    /**
     * Also creates any missing parent directories and returns quietly when the directory already
     * exists, but throws if the path exists as something other than a directory.
     */
    public static void createDirectories(Path dir, FileAttribute<?>... attrs) throws IOException {
        Files.createDirectories(dir, attrs);
    }

}
