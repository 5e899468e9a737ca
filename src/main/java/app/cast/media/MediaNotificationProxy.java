/*
 * Builds the cast media notification from the cast session's notification options and a
 * caller-supplied mediaInfo, then posts it. The constructor must run on the main thread and
 * resolves the options, the receiver and target-activity components, the skip step and the artwork
 * fetcher, and on API 26+ creates a notification channel. A caller assigns mediaInfo and
 * optionally artwork, then calls showNotification. That method takes its action list either from
 * an ActionsProvider or from the options' list of action names, and sends built-in names through
 * createAction. createAction builds each built-in action object once, stores it in a field and
 * returns that same object on later calls.
 */
package app.cast.media;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.R;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.NotificationAction;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.internal.cast.o00O00O_2;
import com.google.android.gms.internal.cast.o0oo0000;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.cast.control.TaggedLogger;
import app.cast.controls.ActionsProvider;
import app.cast.controls.AdapterUtils;
import app.cast.controls.InterstitialBidHolder;
import app.service.Preconditions;

import cast.framework.ipc.CastSession2;

import openid.OpenIdConnection;

/** Builds and posts the media notification for the current cast session. */
public final class MediaNotificationProxy {

  public static final TaggedLogger logger =
      new TaggedLogger("MediaNotificationProxy");

  public final Context context;
  public final ComponentName targetActivityComponent;
  public final ComponentName receiverComponent;
  public final Resources resources;
  /**
   * Step in milliseconds that forward and rewind intents carry as the
   * googlecast-extra_skip_step_ms extra, and that ActionHelper uses to choose their icon and
   * title.
   */
  public final long skipStepMs;
  public final NotificationManager notificationManager;
  public final NotificationOptions notificationOptions;

  /**
   * Must be set before showNotification posts anything. createAction reads it for the skip and
   * toggle actions, so calling createAction with those names while it is null throws a
   * NullPointerException.
   */
  public MediaNotificationData mediaInfo;
  /**
   * Cached actions, each built on first request in createAction and never reset in this class.
   * Values read at build time, such as the enabled flags and the pause icon choice, stay fixed
   * afterwards.
   */
  public androidx.core.app.NotificationCompat.Action forwardAction;
  public androidx.core.app.NotificationCompat.Action rewindAction;
  public androidx.core.app.NotificationCompat.Action playAction;
  public androidx.core.app.NotificationCompat.Action pauseAction;
  public androidx.core.app.NotificationCompat.Action stopCastingAction;
  public androidx.core.app.NotificationCompat.Action skipNextAction;
  public androidx.core.app.NotificationCompat.Action skipPrevAction;
  public androidx.core.app.NotificationCompat.Action disconnectAction;
  /**
   * Replaced on every showNotification call and holds the actions in the order they are added to
   * the notification.
   */
  public ArrayList<androidx.core.app.NotificationCompat.Action> actions = new ArrayList<>();
  /**
   * Indices into actions that are shown in the compact view; when null,
   * setShowActionsInCompactView is not called.
   */
  public int[] compactViewActions;
  public final OpenIdConnection imageFetcher;
  /**
   * Optional; its bitmap becomes the large icon, and a null holder gives no large icon.
   */
  public InterstitialBidHolder artwork;
  /**
   * Notification tag; it is always posted with id 1, so every post targets the same notification.
   */
  private static final String NOTIFICATION_ID = "castMediaNotification";

  /**
   * Must run on the main thread after CastSession2.instance exists. The chain from session to cast
   * options, media options and notification options is passed to Preconditions.checkNotNull at
   * each step.
   */
  public MediaNotificationProxy(Context context) {
    this.context = context;
    notificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    TaggedLogger castLogger = CastSession2.logger;
    Preconditions.checkMainThread("Must be called from the main thread.");
    CastSession2 castSession = CastSession2.instance;
    Preconditions.checkNotNull(castSession);
    CastOptions castOptions = castSession.getCastOptions();
    Preconditions.checkNotNull(castOptions);
    CastMediaOptions mediaOptions = castOptions.OooO0oO;
    Preconditions.checkNotNull(mediaOptions);
    NotificationOptions options = mediaOptions.OooO0o0;
    Preconditions.checkNotNull(options);
    notificationOptions = options;
    mediaOptions.OooO0o0();
    resources = context.getResources();
    // Broadcast receiver that every action intent built here is explicitly addressed to.
    receiverComponent = new ComponentName(context.getApplicationContext(), mediaOptions.OooO0O0_3);
    final String targetActivityName = notificationOptions.OooO0o0;
    // A null or empty name leaves targetActivityComponent null, and showNotification then attaches
    // no content intent.
    if (!TextUtils.isEmpty(targetActivityName)) {
      targetActivityComponent = new ComponentName(context.getApplicationContext(), targetActivityName);
    } else {
      targetActivityComponent = null;
    }
    skipStepMs = notificationOptions.OooO0Oo;
    // Square hint: the same pixel size is used for both the width and the height of fetched
    // artwork.
    int imageSize = resources.getDimensionPixelSize(notificationOptions.OooOOoo);
    ImageHints imageHints = new ImageHints(1, imageSize, imageSize);
    imageFetcher = new OpenIdConnection(context.getApplicationContext(), imageHints);
    // Notification channels exist only from API 26, so older versions skip channel creation.
    if (AdapterUtils.isApiLevel26OrHigher() && notificationManager != null) {
      NotificationChannel castMediaChannel =
          kotlin.io.path.OooO0O0_2.OooO0O0(resources.getString(R.string.media_notification_channel_name));
      androidx.media3.exoplayer.scheduler.OooO00o_2.OooOOO(castMediaChannel);
      notificationManager.createNotificationChannel(castMediaChannel);
    }
    o0oo0000.OooO00o(o00O00O_2.CAF_MEDIA_NOTIFICATION_PROXY);
  }

  /**
   * Maps a built-in action name to its notification action and caches the result; unknown names
   * are logged and return null. Every broadcast here uses request code 0, but the intents carry
   * different action strings, so each one yields its own PendingIntent.
   */
  public final NotificationCompat.Action createAction(final String actionName) {
    switch (actionName) {
      case "com.google.android.gms.cast.framework.action.SKIP_NEXT":
        {
          // The flag is read on every call but matters only on the first build. For example, if
          // skipNextEnabled is false then, the cached action keeps a null intent even after the
          // flag becomes true.
          boolean enabled = mediaInfo.skipNextEnabled;
          if (skipNextAction == null) {
            PendingIntent pendingIntent = null;
            // Without a pending intent the button is shown disabled.
            if (enabled) {
              Intent intent = new Intent("com.google.android.gms.cast.framework.action.SKIP_NEXT");
              intent.setComponent(receiverComponent);
              pendingIntent = PendingIntent.getBroadcast(
                  context, 0, intent, PendingIntent.FLAG_IMMUTABLE
              );
            }
            skipNextAction =
                new NotificationCompat.Action.Builder(
                    notificationOptions.OooOO0,
                    resources.getString(notificationOptions.OooOo),
                    pendingIntent).build();
          }
          return skipNextAction;
        }
      case "com.google.android.gms.cast.framework.action.SKIP_PREV":
        {
          // Follows the same caching rule as SKIP_NEXT, using skipPrevEnabled.
          boolean enabled = mediaInfo.skipPrevEnabled;
          if (skipPrevAction == null) {
            PendingIntent pendingIntent = null;
            // Without a pending intent the button is shown disabled.
            if (enabled) {
              Intent intent = new Intent("com.google.android.gms.cast.framework.action.SKIP_PREV");
              intent.setComponent(receiverComponent);
              pendingIntent = PendingIntent.getBroadcast(
                  context, 0, intent, PendingIntent.FLAG_IMMUTABLE
              );
            }
            skipPrevAction =
                new NotificationCompat.Action.Builder(
                    notificationOptions.OooOO0O,
                    resources.getString(notificationOptions.OooOoO0),
                    pendingIntent).build();
          }
          return skipPrevAction;
        }
      case "com.google.android.gms.cast.framework.action.FORWARD":
        if (forwardAction == null) {
          Intent intent = new Intent("com.google.android.gms.cast.framework.action.FORWARD");
          intent.setComponent(receiverComponent);
          intent.putExtra("googlecast-extra_skip_step_ms", skipStepMs);
          // FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take this intent's
          // extras, so the skip step extra is replaced rather than kept stale.
          PendingIntent pendingIntent = PendingIntent.getBroadcast(
              context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
          );
          // The icon and title come from ActionHelper and depend on skipStepMs as well as on the
          // options.
          forwardAction = new androidx.core.app.NotificationCompat.Action.Builder(
              ActionHelper.getForwardIcon(notificationOptions, skipStepMs),
              resources.getString(ActionHelper.getForwardTitle(notificationOptions, skipStepMs)),
              pendingIntent).build();
        }
        return forwardAction;
      case "com.google.android.gms.cast.framework.action.REWIND":
        if (rewindAction == null) {
          Intent intent = new Intent("com.google.android.gms.cast.framework.action.REWIND");
          intent.setComponent(receiverComponent);
          intent.putExtra("googlecast-extra_skip_step_ms", skipStepMs);
          // Mirrors FORWARD, including the skip step extra and FLAG_UPDATE_CURRENT.
          PendingIntent pendingIntent = PendingIntent.getBroadcast(
              context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
          );
          rewindAction = new androidx.core.app.NotificationCompat.Action.Builder(
              ActionHelper.getRewindIcon(notificationOptions, skipStepMs),
              resources.getString(ActionHelper.getRewindTitle(notificationOptions, skipStepMs)),
              pendingIntent).build();
        }
        return rewindAction;
      case "com.google.android.gms.cast.framework.action.STOP_CASTING":
        if (stopCastingAction == null) {
          Intent intent = new Intent("com.google.android.gms.cast.framework.action.STOP_CASTING");
          intent.setComponent(receiverComponent);
          final PendingIntent pendingIntent =
              PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
          stopCastingAction = new NotificationCompat.Action.Builder(
              notificationOptions.OooOOo,
              resources.getString(notificationOptions.Oooo000),
              pendingIntent).build();
        }
        return stopCastingAction;
      case "com.google.android.gms.cast.framework.action.DISCONNECT":
        if (disconnectAction == null) {
          Intent intent = new Intent("com.google.android.gms.cast.framework.action.DISCONNECT");
          intent.setComponent(receiverComponent);
          final PendingIntent pendingIntent =
              PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
          // Shares the icon and title resource of STOP_CASTING. The empty string is passed as a
          // format argument, so any format specifier in that string is filled with nothing.
          disconnectAction = new NotificationCompat.Action.Builder(
              notificationOptions.OooOOo,
              resources.getString(notificationOptions.Oooo000, ""),
              pendingIntent).build();
        }
        return disconnectAction;
      case "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK":
        NotificationCompat.Action notificationAction;
        // While playing, the pause action is shown; otherwise the play action is shown. Both send
        // the same TOGGLE_PLAYBACK broadcast, and each is cached separately.
        if (mediaInfo.isPlaying) {
          if (pauseAction == null) {
            int iconId;
            int titleId;
            // A playbackType of 2 selects a different icon and title pair for the pause action;
            // that choice is fixed once pauseAction is cached.
            if (mediaInfo.playbackType == 2) {
              iconId = notificationOptions.OooO0oO;
              titleId = notificationOptions.OooOo0;
            } else {
              iconId = notificationOptions.OooO0oo;
              titleId = notificationOptions.OooOo0O;
            }
            Intent intent = new Intent("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK");
            intent.setComponent(receiverComponent);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context, 0, intent, PendingIntent.FLAG_IMMUTABLE
            );
            pauseAction =
                new androidx.core.app.NotificationCompat.Action.Builder(
                    iconId, resources.getString(titleId), pendingIntent).build();
          }
          notificationAction = pauseAction;
        } else {
          if (playAction == null) {
            Intent intent = new Intent("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK");
            intent.setComponent(receiverComponent);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context, 0, intent, PendingIntent.FLAG_IMMUTABLE
            );
            playAction =
                new NotificationCompat.Action.Builder(
                    notificationOptions.OooO,
                    resources.getString(notificationOptions.OooOo0o),
                    pendingIntent).build();
          }
          notificationAction = playAction;
        }
        return notificationAction;
      default:
        // Unknown names are only logged; both callers in showNotification drop the null result.
        Log.e(logger.tag,
            logger.formatMessage("Action: %s is not a pre-defined action.", new Object[] {actionName}));
        return null;
    }
  }

  /**
   * Does nothing unless the NotificationManager was obtained and mediaInfo has been set. Otherwise
   * it builds an ongoing, public MediaStyle notification with a title, a subtitle, optional
   * artwork, an optional content intent and actions, and posts it under NOTIFICATION_ID with id 1.
   */
  public final void showNotification() {
    if (notificationManager != null && mediaInfo != null) {
      Bitmap bitmap = artwork == null ? null : artwork.bitmap;
      androidx.core.app.NotificationCompat.Builder notificationBuilder =
          new NotificationCompat.Builder(context, "cast_media_notification")
          .setLargeIcon(bitmap)
          .setSmallIcon(notificationOptions.OooO0o)
          .setContentTitle(mediaInfo.title)
          .setContentText(
              resources.getString(notificationOptions.OooOo00, mediaInfo.subtitle))
          .setOngoing(true)
          .setShowWhen(false)
          .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
      PendingIntent pendingIntent;
      if (targetActivityComponent == null) {
        pendingIntent = null;
      } else {
        // The action is set to the flattened component name, which makes the intent distinct for
        // each target activity when PendingIntents are matched.
        Intent intent = new Intent();
        intent.putExtra("targetActivity", targetActivityComponent);
        intent.setAction(targetActivityComponent.flattenToString());
        intent.setComponent(targetActivityComponent);
        // Builds the target activity's parent stack, so that Back from it goes through its
        // declared parents; request code 1 is used for this content intent.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(intent);
        pendingIntent = stackBuilder.getPendingIntent(
            1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      }
      if (pendingIntent != null) {
        notificationBuilder.setContentIntent(pendingIntent);
      }
      final ActionsProvider actionsProvider = notificationOptions.Oooo00O;

      if (actionsProvider != null) {
        logger.logDebug("actionsProvider != null");
        // Provider path: both the compact indices and the action list come from the provider via
        // ActionHelper, and a null index array leaves compactViewActions null.
        int[] compactViewAction = ActionHelper.getCompactViewActionIndices(actionsProvider);
        this.compactViewActions = compactViewAction != null ? compactViewAction.clone() : null;
        final List<NotificationAction> notificationActions =
            ActionHelper.getActions(actionsProvider);
        // Replaced with a new list so that actions from a previous call do not accumulate.
        actions = new ArrayList<>();
        if (notificationActions != null) {
          for (NotificationAction action : notificationActions) {
            final String actionName = action.OooO0O0;
            androidx.core.app.NotificationCompat.Action notifyAction;
            // We have special handling for some PendingIntents. We rebuild the actions directly for
            // this case. For other cases, we build pending intent here.
            if (actionName.equals("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK")
                || actionName.equals("com.google.android.gms.cast.framework.action.SKIP_NEXT")
                || actionName.equals("com.google.android.gms.cast.framework.action.SKIP_PREV")
                || actionName.equals("com.google.android.gms.cast.framework.action.FORWARD")
                || actionName.equals("com.google.android.gms.cast.framework.action.REWIND")
                || actionName.equals("com.google.android.gms.cast.framework.action.STOP_CASTING")
                || actionName.equals("com.google.android.gms.cast.framework.action.DISCONNECT")) {
              notifyAction = createAction(actionName);
            } else {
              // Custom actions are rebuilt on every call and broadcast their own action string to
              // receiverComponent, using the icon and title they carry.
              Intent intent = new Intent(actionName);
              intent.setComponent(receiverComponent);
              PendingIntent actionPendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                  PendingIntent.FLAG_IMMUTABLE);
              notifyAction = new NotificationCompat.Action.Builder(
                  action.OooO0OO,
                  action.OooO0Oo,
                  actionPendingIntent).build();
            }
            // Only createAction can return null here, and those entries are skipped.
            if (notifyAction != null) {
              actions.add(notifyAction);
            }
          }
        }
      } else {
        logger.logDebug("actionsProvider == null");
        actions = new ArrayList<>();
        // Options path: every listed name goes through createAction, and names it does not know
        // are dropped as null.
        for (String actionName : (ArrayList<String>) notificationOptions.OooO0O0_3) {
          androidx.core.app.NotificationCompat.Action action = createAction(actionName);
          if (action != null) {
            actions.add(action);
          }
        }
        // The indices are copied, so later changes to compactViewActions do not alter the options'
        // own array.
        this.compactViewActions = Arrays.copyOf(
            notificationOptions.OooO0OO,
            notificationOptions.OooO0OO.length
        ).clone();
      }
      // Actions are added in list order, and the compactViewActions indices refer to positions in
      // that order.
      for (androidx.core.app.NotificationCompat.Action action : actions) {
        notificationBuilder.addAction(action);
      }
      androidx.media.app.NotificationCompat.MediaStyle style = new androidx.media.app.NotificationCompat.MediaStyle();
      if (compactViewActions != null) {
        style.setShowActionsInCompactView(compactViewActions);
      }
      // Without a token the style is still applied, but no media session is linked to it.
      MediaSessionCompat.Token token = mediaInfo.mediaSessionToken;
      if (token != null) {
        style.setMediaSession(token);
      }
      notificationBuilder.setStyle(style);
      // The tag and id are the same on every call, so this updates the existing notification in
      // place rather than adding a new one.
      notificationManager.notify(NOTIFICATION_ID,
          1,
          notificationBuilder.build()
      );
    }
  }
}
