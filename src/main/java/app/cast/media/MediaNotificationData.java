/*
 * Immutable value holder for one notification update: playback state, text, optional media session
 * token and whether skip-next and skip-previous are enabled. MediaNotificationProxy reads it when
 * building actions and content.
 */
package app.cast.media;

import android.support.v4.media.session.MediaSessionCompat;

import androidx.annotation.Nullable;

/**
 * Container for the values used to update the notification.
 */

public final class MediaNotificationData {
  public final boolean skipNextEnabled;
  public final boolean skipPrevEnabled;
  public final boolean isPlaying;
  public final int playbackType;
  public final String title;
  public final String subtitle;
  /**
   * May be null; the notification is then built without linking a media session to its MediaStyle.
   */
  public final @Nullable MediaSessionCompat.Token mediaSessionToken;

  /**
   * Parameter order differs from field order: isPlaying first, and the two skip flags last with
   * next before previous.
   */
  public MediaNotificationData(
      boolean isPlaying,
      int playbackType,
      String title,
      String subtitle,
      @Nullable MediaSessionCompat.Token mediaSessionToken,
      boolean skipNextEnabled,
      boolean skipPrevEnabled) {
    this.isPlaying = isPlaying;
    this.playbackType = playbackType;
    this.title = title;
    this.subtitle = subtitle;
    this.mediaSessionToken = mediaSessionToken;
    this.skipNextEnabled = skipNextEnabled;
    this.skipPrevEnabled = skipPrevEnabled;
  }
}
