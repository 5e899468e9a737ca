/*
 * Turns the cast client's playback state into millisecond values for a seek bar and time labels.
 * For live streams, positions are measured from a start point taken from section metadata, else
 * the live seekable range, else the current position; other media start at 0. getStreamDuration,
 * getLiveProgress, getSeekableProgress and getPosition return ints offset from that start and
 * clamped into [0, duration]. Reads of the live seekable range take the client's lock and must run
 * on the main thread. Most methods return null, 0, 1 or false when the session field is null or
 * has no active media.
 */
package app.cast.controls;

import android.os.BaseBundle;
import android.text.format.DateUtils;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLiveSeekableRange;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;

import java.text.DateFormat;
import java.util.Date;
import java.util.Iterator;

import app.cast.control.MediaStatusChannel;
import app.service.Checks;

public final class MediaPositionCalculator {
    /**
     * Read by each instance method; null is treated as no media everywhere except
     * notifyAdStatusChanged.
     */
    public CastMediaClient session;

    /**
     * Whole seconds are truncated toward zero and negatives get a leading minus, e.g. -65500 ms
     * formats 65 seconds prefixed with "-".
     */
    public static final String formatDuration(long l) {
        if (l >= 0) {
            return DateUtils.formatElapsedTime(l / 1000);
        }
        String formatted = DateUtils.formatElapsedTime(-l / 1000);
        return "-".concat(String.valueOf(formatted));
    }
    /**
     * Returns where the section ends, not its length: section start plus the SECTION_DURATION
     * value, e.g. start 60000 and duration 30000 give 90000. Null unless the media is live, has
     * metadata with that key and getSectionStartTime yields a value.
     */
    public final Long getSectionDuration() {
        CastMediaClient remoteMediaClient = session;
        if (remoteMediaClient == null || !remoteMediaClient.isMediaActive() || !session.isLiveStream()) {
            return null;
        }
        CastMediaClient remoteMediaClient2 = session;
        MediaInfo mediaInfo;
        MediaMetadata mediaMetadata = remoteMediaClient2 != null && remoteMediaClient2.isMediaActive()
                && (mediaInfo = session.getMediaInfo()) != null ? mediaInfo.OooO0o0 : null;
        if (mediaMetadata == null) {
            return null;
        }
        BaseBundle bundle = mediaMetadata.OooO0OO;
        if (bundle.containsKey("com.google.android.gms.cast.metadata.SECTION_DURATION")) {
            Long l = getSectionStartTime();
            if (l == null) {
                return null;
            }
            long longValue = l.longValue();
            MediaMetadata.OooOOoo(5, "com.google.android.gms.cast.metadata.SECTION_DURATION");
            return Long.valueOf(longValue + bundle.getLong("com.google.android.gms.cast.metadata.SECTION_DURATION"));
        }
        return null;
    }
    /**
     * Non-live media for which isBuffering is true, or no active media, gives 0. Example: live
     * position 95000 with start 60000 gives 35000; when seekable it is first clamped between
     * getSeekableProgress and getLiveProgress, then into [0, getStreamDuration].
     */
    public final int getPosition() {
        int i;
        CastMediaClient remoteMediaClient = session;
        if (remoteMediaClient != null && remoteMediaClient.isMediaActive()) {
            CastMediaClient remoteMediaClient2 = session;
            if (remoteMediaClient2.isLiveStream() || !remoteMediaClient2.isBuffering()) {
                long streamPosition = remoteMediaClient2.getStreamPosition();
                long longValue = streamPosition - getStreamStart();
                boolean isSeekable = session.isSeekable();
                i = (int) longValue;
                if (isSeekable) {
                    i = Math.min(Math.max(i, getSeekableProgress()), getLiveProgress());
                }
                return Math.min(Math.max(i, 0), getStreamDuration());
            }
        }
        return 0;
    }
    /**
     * Calls onAdStatusChanged on each entry of listeners, then onAdBreakStatusUpdated on each
     * entry of progressListeners. session is used without a null check, so it must be set first.
     */
    public final void notifyAdStatusChanged() {
        CastMediaClient remoteMediaClient = session;
        Iterator it = remoteMediaClient.listeners.iterator();
        while (it.hasNext()) {
            ((AdBreakStatusListener) it.next()).onAdStatusChanged();
        }
        Iterator it2 = remoteMediaClient.progressListeners.iterator();
        while (it2.hasNext()) {
            ((MediaQueueCallback) it2.next()).onAdBreakStatusUpdated();
        }
    }
    /**
     * End point by case: live uses the section end, else the live seekable end, else the current
     * position (at least 1); non-live with isBuffering true uses a value from the current queue
     * item's media info (at least 1); otherwise the client's stream duration (at least 1). No
     * active media leaves 1.
     */
    public final int getStreamDuration() {
        MediaQueueItem mediaQueueItem;
        MediaInfo mediaInfo;
        CastMediaClient remoteMediaClient = session;
        long j = 1;
        if (remoteMediaClient != null && remoteMediaClient.isMediaActive()) {
            CastMediaClient remoteMediaClient2 = session;
            if (remoteMediaClient2.isLiveStream()) {
                Long sectionDuration = getSectionDuration();
                if (sectionDuration != null) {
                    j = sectionDuration.longValue();
                } else {
                    Long liveEndPosition = getLiveEndPosition();
                    j = liveEndPosition != null ? liveEndPosition.longValue() : Math.max(remoteMediaClient2.getStreamPosition(), 1L);
                }
            } else if (remoteMediaClient2.isBuffering()) {
                mediaQueueItem = remoteMediaClient2.getCurrentItem();
                if (mediaQueueItem != null && (mediaInfo = mediaQueueItem.OooO0O0) != null) {
                    j = Math.max(mediaInfo.OooO0o, 1L);
                }
            } else {
                j = Math.max(remoteMediaClient2.getStreamDuration(), 1L);
            }
        }
        // The long difference is narrowed to int before the floor of 1, e.g. section end 90000
        // minus start 60000 gives 30000.
        return Math.max((int) (j - getStreamStart()), 1);
    }
    /**
     * Non-live media reports its full duration, so the edge is the end; live but not seekable
     * reports 0.
     */
    public final int getLiveProgress() {
        CastMediaClient remoteMediaClient = session;
        if (remoteMediaClient == null || !remoteMediaClient.isMediaActive() || !session.isLiveStream()) {
            return getStreamDuration();
        }
        if (!session.isSeekable()) {
            return 0;
        }
        Long l = getLiveEndPosition();
        // A value is expected here; getLiveEndPosition gives one only when the media status
        // carries a live seekable range.
        Checks.checkNotNull(l);
        long longValue = l.longValue();
        return Math.min(Math.max((int) (longValue - getStreamStart()), 0), getStreamDuration());
    }
    /**
     * Live order of preference: section start time, then seekable range start, then the current
     * stream position.
     */
    public final long getStreamStart() {
        CastMediaClient remoteMediaClient = session;
        if (remoteMediaClient == null || !remoteMediaClient.isMediaActive() || !session.isLiveStream()) {
            return 0L;
        }
        CastMediaClient remoteMediaClient2 = session;
        Long sectionStartTime = getSectionStartTime();
        if (sectionStartTime != null) {
            return sectionStartTime.longValue();
        }
        Long seekableStart = getSeekableStart();
        return seekableStart != null ? seekableStart.longValue() : remoteMediaClient2.getStreamPosition();
    }
    /**
     * Offset of the seekable window's start from getStreamStart; 0 unless the media is live and
     * seekable.
     */
    public final int getSeekableProgress() {
        CastMediaClient remoteMediaClient = session;
        if (remoteMediaClient == null || !remoteMediaClient.isMediaActive() || !session.isLiveStream() || !session.isSeekable()) {
            return 0;
        }
        Long seekableStart = getSeekableStart();
        Checks.checkNotNull(seekableStart);
        long longValue = seekableStart.longValue();
        return Math.min(Math.max((int) (longValue - getStreamStart()), 0), getStreamDuration());
    }
    /**
     * Null unless the media is live, seekable and its status has a live seekable range.
     */
    public final Long getLiveEndPosition() {
        CastMediaClient remoteMediaClient = session;
        if (remoteMediaClient != null && remoteMediaClient.isMediaActive() && session.isLiveStream() && session.isSeekable()) {
            CastMediaClient remoteMediaClient2 = session;
            MediaStatus mediaStatus = remoteMediaClient2.getMediaStatus();
            if (mediaStatus != null && mediaStatus.OooOo0O != null) {
                // The status is re-read from the MediaStatusChannel under the client's lock on the
                // main thread; if it or its range is null by then, 0 is returned instead of null.
                synchronized (remoteMediaClient2.lock) {
                    Checks.checkMainThread("Must be called from the main thread.");
                    MediaStatusChannel mediaQueue = remoteMediaClient2.session;
                    MediaStatus currentStatus = mediaQueue.mediaStatus;
                    long j = 0;
                    if (currentStatus != null) {
                        MediaLiveSeekableRange mediaLiveSeekableRange = currentStatus.OooOo0O;
                        if (mediaLiveSeekableRange != null) {
                            long end = mediaLiveSeekableRange.OooO0OO;
                            // When the range's OooO0o0 flag is false the end goes through
                            // estimateStreamPosition with 1.0 and -1; when true the stored end is
                            // used.
                            j = !mediaLiveSeekableRange.OooO0o0 ? mediaQueue.estimateStreamPosition(end, 1.0, -1L) : end;
                        }
                    }
                    return Long.valueOf(j);
                }
            }
        }
        return null;
    }

    public Long getSeekableStart() {
        CastMediaClient remoteMediaClient = session;
        if (remoteMediaClient != null && remoteMediaClient.isMediaActive() && session.isLiveStream() && session.isSeekable()) {
            CastMediaClient remoteMediaClient2 = session;
            MediaStatus mediaStatus = remoteMediaClient2.getMediaStatus();
            if (mediaStatus != null && mediaStatus.OooOo0O != null) {
                synchronized (remoteMediaClient2.lock) {
                    Checks.checkMainThread("Must be called from the main thread.");
                    MediaStatusChannel mediaQueue = remoteMediaClient2.session;
                    MediaStatus currentStatus = mediaQueue.mediaStatus;
                    long j = 0;
                    if (currentStatus != null) {
                        MediaLiveSeekableRange mediaLiveSeekableRange = currentStatus.OooOo0O;
                        if (mediaLiveSeekableRange != null) {
                            long start = mediaLiveSeekableRange.OooO0O0;
                            // The start is estimated only when OooO0Oo is set, and when OooO0o0 is
                            // set it is capped at the range end, e.g. start 50000 with end 40000
                            // gives 40000.
                            if (mediaLiveSeekableRange.OooO0Oo) {
                                start = mediaQueue.estimateStreamPosition(start, 1.0, -1L);
                            }
                            j = mediaLiveSeekableRange.OooO0o0 ? Math.min(start, mediaLiveSeekableRange.OooO0OO) : start;
                        }
                    }
                    return j;
                }
            }
        }
        return null;
    }
    /**
     * Live only; the stored value is returned only when SECTION_DURATION is also present or the
     * stream is seekable.
     */
    public final Long getSectionStartTime() {
        CastMediaClient remoteMediaClient = session;
        if (remoteMediaClient == null || !remoteMediaClient.isMediaActive() || !session.isLiveStream()) {
            return null;
        }
        CastMediaClient remoteMediaClient2 = session;
        MediaInfo mediaInfo = remoteMediaClient2.getMediaInfo();
        CastMediaClient remoteMediaClient3 = session;
        MediaInfo currentInfo;
        MediaMetadata mediaMetadata = remoteMediaClient3 != null && remoteMediaClient3.isMediaActive()
                && (currentInfo = session.getMediaInfo()) != null ? currentInfo.OooO0o0 : null;
        if (mediaInfo == null || mediaMetadata == null) {
            return null;
        }
        BaseBundle bundle = mediaMetadata.OooO0OO;
        if (!bundle.containsKey("com.google.android.gms.cast.metadata.SECTION_START_TIME_IN_MEDIA")) {
            return null;
        }
        if (!bundle.containsKey("com.google.android.gms.cast.metadata.SECTION_DURATION") && !remoteMediaClient2.isSeekable()) {
            return null;
        }
        MediaMetadata.OooOOoo(5, "com.google.android.gms.cast.metadata.SECTION_START_TIME_IN_MEDIA");
        return Long.valueOf(bundle.getLong("com.google.android.gms.cast.metadata.SECTION_START_TIME_IN_MEDIA"));
    }
    /**
     * Live only, with -1 treated as absent; formatCurrentTime adds this value to a position to get
     * milliseconds since the epoch.
     */
    public final Long getStreamDurationMs() {
        CastMediaClient remoteMediaClient = session;
        if (remoteMediaClient == null || !remoteMediaClient.isMediaActive() || !session.isLiveStream()) {
            return null;
        }
        MediaInfo mediaInfo = session.getMediaInfo();
        if (mediaInfo != null) {
            long j = mediaInfo.OooOOO;
            if (j != -1) {
                return Long.valueOf(j);
            }
        }
        return null;
    }


    public String formatCurrentTime(long j) {
        CastMediaClient remoteMediaClient = session;
        if (remoteMediaClient == null) {
            return null;
        }
        if (!remoteMediaClient.isMediaActive()) {
            return null;
        }
        CastMediaClient remoteMediaClient2 = session;
        // Without an absolute start time the position is formatted as elapsed time.
        boolean rew = !((remoteMediaClient2 != null && remoteMediaClient2.isMediaActive())
                && session.isLiveStream()
                && getStreamDurationMs() != null);

        // Elapsed path: a live stream without a section start shows raw j, anything else j minus
        // getStreamStart, e.g. j 95000 with start 60000 shows 35 seconds.
        if (rew) {

            CastMediaClient remoteMediaClient3 = session;
            if (remoteMediaClient3.isLiveStream() && getSectionStartTime() == null) {
                return formatDuration(j);
            }
            return formatDuration(j - getStreamStart());
        }

        Long streamDurationMs = getStreamDurationMs();
        Checks.checkNotNull(streamDurationMs);
        // Wall-clock path: base plus position is read as milliseconds since the epoch and printed
        // in the default locale's time format.
        j = streamDurationMs.longValue() + j;

        return DateFormat.getTimeInstance().format(new Date(j));
    }
    /**
     * True when j is less than 10000 ms before getStreamStart plus getLiveProgress. Example: start
     * 60000, progress 30000 gives edge 90000; j 85000 leaves 5000, so true. A j past the edge
     * gives a negative gap and is also true.
     */
    public final boolean isAtLiveEdge(long j) {
        CastMediaClient remoteMediaClient = session;
        if (remoteMediaClient == null || !remoteMediaClient.isMediaActive()) {
            return false;
        }
        if (!session.isSeekable()) {
            return false;
        }
        int liveProgress = getLiveProgress();
        return getStreamStart() + ((long) liveProgress) - j < 10000;
    }
}
