/*
 * Tracks the remote player's media state for the media namespace. It holds the latest MediaStatus,
 * an elapsed-realtime timestamp, a queue sequence number and an optional pending seek, and derives
 * the current playback position from them. Requests such as QUEUE_UPDATE are built as JSON, sent
 * under a fresh request id, and registered with a RequestTracker so a QueueCallbackForwarder
 * receives the outcome. Listener fan-out goes through sessionManager.session, notifying listeners
 * first and progressListeners second. Every notify method does nothing while sessionManager is
 * null. resetState must run after all trackers are added, as the constructor does.
 */
package app.cast.control;

import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLiveSeekableRange;
import com.google.android.gms.cast.MediaStatus;

import java.util.Collection;
import java.util.Iterator;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.cast.controls.CastMediaClient;
import app.cast.controls.MediaListener;
import app.cast.controls.MediaPositionCalculator;
import app.cast.controls.MediaQueueCallback;
import app.cast.controls.ProgressPoller;
import app.cast.media.RepeatModes;

public final class MediaChannel extends CastChannel
{
    public static final String NAMESPACE;
    /**
     * Null until assigned from outside, and while null, no listener is notified.
     */
    public MediaPositionCalculator sessionManager;

    /**
     * Latest receiver status. It is null after resetState, which makes getMediaSessionId throw and
     * getStreamPosition return 0.
     */
    public MediaStatus mediaStatus;
    /**
     * Subtracted from SystemClock.elapsedRealtime in estimateStreamPosition, so it must come from
     * that clock. A value of 0 means there is no timestamp yet, and getStreamPosition then returns
     * 0.
     */
    public long lastUpdateTime;
    /**
     * When non-null, getStreamPosition reports this value instead of extrapolating. A mode-0
     * QueueCallbackForwarder clears it when its result arrives.
     */
    public Long pendingSeek;
    /**
     * -1 means unknown, in which case sendQueueUpdate leaves the sequenceNumber field out.
     */
    public int sequenceNumber = -1;

    /**
     * Each tracker is registered in the constructor so resetState can clear it. timeoutRequests is
     * the only one built with 10000L instead of 86400000L.
     */
    public final RequestTracker statusRequests = new RequestTracker(86400000L);
    public final RequestTracker queueRequests = new RequestTracker(86400000L);
    public final RequestTracker metadataRequests = new RequestTracker(86400000L);
    public final RequestTracker preloadRequests = new RequestTracker(86400000L);
    public final RequestTracker timeoutRequests = new RequestTracker(10000L);
    public final RequestTracker seekRequests = new RequestTracker(86400000L);
    public final RequestTracker editRequests = new RequestTracker(86400000L);
    public final RequestTracker insertRequests = new RequestTracker(86400000L);
    public final RequestTracker removeRequests = new RequestTracker(86400000L);
    /**
     * These final fields have no initializer, so the constructor must assign each one before
     * registering it.
     */
    public final RequestTracker updateRequests;
    public final RequestTracker loadRequests;
    public final RequestTracker cancelRequests;
    public final RequestTracker prefetchRequests;
    public final RequestTracker jumpRequests;
    public final RequestTracker itemRequests;
    public final RequestTracker queueFetchRequests;
    public final RequestTracker detachRequests;
    public final RequestTracker closeRequests;

    static
    {
        Pattern pattern = CastPatterns.PATTERN;
        NAMESPACE = "urn:x-cast:com.google.cast.media";
    }

    /**
     * Passes the JSON to MediaError.OooO0o0, then returns a new, empty OperationInfo whatever the
     * input holds.
     */
    public static OperationInfo parseSequenceInfo(JSONObject json)
    {
        MediaError.OooO0o0(json);
        OperationInfo sequenceInfo = new OperationInfo();
        Pattern pattern = CastPatterns.PATTERN;
        if (json.has("customData"))
        {
            json.optJSONObject("customData");
        }
        return sequenceInfo;
    }

    /**
     * Returns null for a null array. Otherwise it copies the entries in order, and getInt throws
     * JSONException for any entry that cannot be read as an int. For example, [3, 7] becomes {3,
     * 7}.
     */
    public static int[] toIntArray(JSONArray array) throws JSONException
    {
        if (array == null)
        {
            return null;
        }
        int[] values = new int[array.length()];
        for (int i = 0; i < array.length(); i++)
        {
            values[i] = array.getInt(i);
        }
        return values;
    }

    /**
     * The session id is status field OooO0OO. With no status this throws, and sendQueueUpdate lets
     * the exception propagate before anything is sent.
     */
    public final long getMediaSessionId() throws MediaStatusException
    {
        MediaStatus mediaStatus = this.mediaStatus;
        if (mediaStatus == null)
        {
            throw new MediaStatusException();
        }
        return mediaStatus.OooO0OO;
    }

    /**
     * Calls onMetadataUpdated on every MediaListener, then on every MediaQueueCallback of the
     * session.
     */
    public final void notifyMetadataListeners()
    {
        MediaPositionCalculator mediaPositionCalculator = this.sessionManager;
        if (mediaPositionCalculator != null)
        {
            CastMediaClient remoteMediaClient = mediaPositionCalculator.session;
            Iterator it = remoteMediaClient.listeners.iterator();
            while (it.hasNext())
            {
                ((MediaListener) it.next()).onMetadataUpdated();
            }
            Iterator it2 = remoteMediaClient.progressListeners.iterator();
            while (it2.hasNext())
            {
                ((MediaQueueCallback) it2.next()).onMetadataUpdated();
            }
        }
    }

    /**
     * When the key is absent, the previous value is kept and a warning is logged using str as the
     * message kind. A present but non-numeric value becomes -1 through optInt's fallback.
     */
    public final void updateSequenceNumber(JSONObject json, String str)
    {
        if (json.has("sequenceNumber"))
        {
            this.sequenceNumber = json.optInt("sequenceNumber", -1);
            return;
        }
        TaggedLogger logger = this.logger;
        Log.w(logger.tag, logger.format(str.concat(" message is missing a sequence number."), new Object[0]));
    }

    /**
     * Same fan-out as notifyMetadataListeners, but with onPreloadStatusUpdated.
     */
    public final void notifyPreloadStatus()
    {
        MediaPositionCalculator mediaPositionCalculator = this.sessionManager;
        if (mediaPositionCalculator != null)
        {
            CastMediaClient remoteMediaClient = mediaPositionCalculator.session;
            Iterator it = remoteMediaClient.listeners.iterator();
            while (it.hasNext())
            {
                ((MediaListener) it.next()).onPreloadStatusUpdated();
            }
            Iterator it2 = remoteMediaClient.progressListeners.iterator();
            while (it2.hasNext())
            {
                ((MediaQueueCallback) it2.next()).onPreloadStatusUpdated();
            }
        }
    }

    /**
     * Builds a QUEUE_UPDATE request. Here i is the current item id, j a position in milliseconds,
     * i2 the jump value, num the repeat mode and customData extra data. A zero i or i2, a j of -1,
     * a null repeat string or a null customData each leave their field out.
     */
    public final void sendQueueUpdate(SequencedCallback sequencedCallback, int i, long j, int i2, Integer num, JSONObject customData) throws MediaStatusException
    {
        String repeatModeToString;
        // -1 is the only negative j accepted, meaning no position. Any other negative value throws
        // before a request id is taken.
        if (j != -1)
        {
            if (j < 0)
            {
                throw new IllegalArgumentException(
                        androidx.collection.OooO00o_2.OooOOOO(j, "playPosition cannot be negative: ")
                );
            }
        }
        JSONObject request = new JSONObject();
        // The id is taken first so that the same value keys both the sent message and the tracker
        // entry.
        long requestId = this.nextRequestId();
        try
        {
            request.put("requestId", requestId);
            request.put("type", "QUEUE_UPDATE");
            // MediaStatusException is not caught here, so without a status no message is sent and
            // no tracker entry is made.
            request.put("mediaSessionId", this.getMediaSessionId());
            if (i != 0)
            {
                request.put("currentItemId", i);
            }
            if (i2 != 0)
            {
                request.put("jump", i2);
            }
            // RepeatModes.repeatModeToString decides the wire string, and a null result omits
            // repeatMode.
            repeatModeToString = RepeatModes.repeatModeToString(num);
            if (repeatModeToString != null)
            {
                request.put("repeatMode", repeatModeToString);
            }
            if (j != -1)
            {
                Pattern pattern = CastPatterns.PATTERN;
                // Converts milliseconds to seconds as a double, so j = 1500 is sent as 1.5.
                request.put("currentTime", j / 1000.0);
            }
            if (customData != null)
            {
                request.put("customData", customData);
            }
            // The sequence number is added only once a received message has set it.
            if ((this.sequenceNumber != -1 ? 1 : 0) != 0)
            {
                request.put("sequenceNumber", this.sequenceNumber);
            }
        }
        catch (JSONException e)
        {
        }
        // The message is sent before tracking starts. The entry wraps the caller's callback in a
        // mode-1 forwarder, which answers result 2001 by calling onQueueCleared on the progress
        // listeners.
        sendMessage(requestId, request.toString());
        SequencedCallback forwarder = new QueueCallbackForwarder(this, sequencedCallback, 1);
        this.itemRequests.startTracking(requestId, forwarder);
    }

    /**
     * Extrapolates position j by the time since lastUpdateTime multiplied by rate d, capped at
     * limit when limit is positive and floored at 0. Example: j = 10000, d = 1.0, 2500 ms elapsed
     * and limit 11000 give 12500, which exceeds the limit, so 11000 is returned.
     */
    public final long estimateStreamPosition(long j, double d, long limit)
    {
        long elapsedRealtime = SystemClock.elapsedRealtime() - this.lastUpdateTime;
        // A negative gap, which occurs when lastUpdateTime is ahead of the clock, is treated as
        // zero. A zero gap returns j as is, without the floor at 0.
        if (elapsedRealtime < 0L)
        {
            elapsedRealtime = 0L;
        }
        if (elapsedRealtime == 0L)
        {
            return j;
        }
        long estimated = j + ((long) (elapsedRealtime * d));
        // A limit of 0 or less disables the cap. The floor at 0 applies only on this path, because
        // a capped result is limit itself, which is positive.
        if (limit <= 0 || estimated <= limit)
        {
            return estimated < 0 ? 0L : estimated;
        }
        return limit;
    }

    /**
     * Before the usual fan-out, each ProgressPoller is brought in line with isMediaActive. It is
     * started if media is active and it is idle, and stopped if media is inactive and it is
     * running.
     */
    public final void notifyStatusUpdated()
    {
        MediaPositionCalculator mediaPositionCalculator = this.sessionManager;
        if (mediaPositionCalculator != null)
        {
            CastMediaClient remoteMediaClient = mediaPositionCalculator.session;

            for (ProgressPoller progressPoller : (Collection<ProgressPoller>) remoteMediaClient.progressTasksByInterval.values())
            {
                if (remoteMediaClient.isMediaActive() && !progressPoller.running)
                {
                    CastMediaClient remoteMediaClient2 = progressPoller.session;
                    // Removing pending posts first keeps a poller from having two scheduled copies
                    // of pollTask.
                    remoteMediaClient2.handler.removeCallbacks(progressPoller.pollTask);
                    progressPoller.running = true;
                    remoteMediaClient2.handler.postDelayed(progressPoller.pollTask, progressPoller.intervalMillis);
                }
                else if (!remoteMediaClient.isMediaActive() && progressPoller.running)
                {
                    progressPoller.session.handler.removeCallbacks(progressPoller.pollTask);
                    progressPoller.running = false;
                }
                // A running poller pushes an immediate progress update for its trackIds when the
                // media is buffering, loading or paused, or has queue items.
                if (progressPoller.running && (remoteMediaClient.isBuffering() || remoteMediaClient.isLoading() || remoteMediaClient.isPaused() || remoteMediaClient.hasQueueItems()))
                {
                    remoteMediaClient.notifyProgressListeners(progressPoller.trackIds);
                }
            }
            Iterator it = remoteMediaClient.listeners.iterator();
            while (it.hasNext())
            {
                ((MediaListener) it.next()).onStatusUpdated();
            }
            Iterator it2 = remoteMediaClient.progressListeners.iterator();
            while (it2.hasNext())
            {
                ((MediaQueueCallback) it2.next()).onStatusUpdated();
            }
        }
    }

    public final void notifyQueueStatus()
    {
        MediaPositionCalculator mediaPositionCalculator = this.sessionManager;
        if (mediaPositionCalculator != null)
        {
            CastMediaClient remoteMediaClient = mediaPositionCalculator.session;
            Iterator it = remoteMediaClient.listeners.iterator();
            while (it.hasNext())
            {
                ((MediaListener) it.next()).onQueueStatusUpdated();
            }
            Iterator it2 = remoteMediaClient.progressListeners.iterator();
            while (it2.hasNext())
            {
                ((MediaQueueCallback) it2.next()).onQueueStatusUpdated();
            }
        }
    }

    /**
     * Clears the status and timestamp so getStreamPosition returns 0. It then passes 2002 to
     * clearRequest on every tracker registered with addTracker, including the constructor's local
     * reorderRequests.
     */
    public final void resetState()
    {
        this.lastUpdateTime = 0L;
        this.mediaStatus = null;
        Iterator it = this.trackers.iterator();
        while (it.hasNext())
        {
            ((RequestTracker) it.next()).clearRequest(2002);
        }
    }

    /**
     * Returns 0 unless both a status and its MediaInfo (status field OooO0O0) exist. After that
     * check, a pending seek takes priority, a missing timestamp gives 0, and otherwise the stored
     * position is extrapolated.
     */
    public final long getStreamPosition()
    {
        MediaStatus mediaStatus = this.mediaStatus;    
        MediaInfo mediaInfo = mediaStatus == null ? null : mediaStatus.OooO0O0;
        if (mediaInfo != null && mediaStatus != null)
        {
            if (this.pendingSeek != null)
            {
                // Special seek target: clamp it to the seekable range end or the stream duration
                if (pendingSeek.equals(4294967296000L))
                {
                    MediaStatus mediaStatus2 = this.mediaStatus;
                    // OooOo0O holds the live seekable range. When the range's OooO0o0 flag is
                    // false, its end is extrapolated at rate 1.0 with no cap. When the flag is
                    // true, the end is used as stored.
                    if (mediaStatus2.OooOo0O != null)
                    {
                        long min = pendingSeek;
                        long estimateStreamPosition = 0L;
                        MediaStatus mediaStatus3 = this.mediaStatus;
                        if (mediaStatus3 != null)
                        {
                            MediaLiveSeekableRange mediaLiveSeekableRange = mediaStatus3.OooOo0O;
                            if (mediaLiveSeekableRange != null)
                            {
                                boolean isMovingLiveSeekableRange = mediaLiveSeekableRange.OooO0o0;
                                long liveSeekableRangeEnd = mediaLiveSeekableRange.OooO0OO;
                                if (!isMovingLiveSeekableRange)
                                {
                                    estimateStreamPosition = estimateStreamPosition(liveSeekableRangeEnd, 1.0, -1L);
                                }
                                else
                                {
                                    estimateStreamPosition = liveSeekableRangeEnd;
                                }
                            }
                        }
                        return Math.min(min, estimateStreamPosition);
                    }
                    MediaStatus mediaStatus4 = this.mediaStatus;
                    MediaInfo mediaInfo2 = mediaStatus4 == null ? null : mediaStatus4.OooO0O0;
                    // Without a live range, the cap is MediaInfo field OooO0o, applied only when
                    // that field is zero or more.
                    if ((mediaInfo2 != null ? mediaInfo2.OooO0o : 0L) >= 0L)
                    {
                        long min2 = pendingSeek;
                        MediaStatus mediaStatus5 = this.mediaStatus;
                        MediaInfo mediaInfo3 = mediaStatus5 != null ? mediaStatus5.OooO0O0 : null;
                        return Math.min(min2, mediaInfo3 != null ? mediaInfo3.OooO0o : 0L);
                    }
                }
                // Any other pending seek value, or one with no usable cap, is returned unchanged.
                return pendingSeek;
            }
            else if (this.lastUpdateTime == 0L)
            {
                return 0L;
            }
            else
            {
                double mediaStatusPlaybackRate = mediaStatus.OooO0o0;
                long lastMediaStatusPlayerPosition = mediaStatus.OooO0oo;
                int streamPlayerState = mediaStatus.OooO0o;
                // Extrapolates only at a non-zero rate OooO0o0 with player state 2, capped by
                // OooO0o when that value is positive. Otherwise it returns the last position
                // OooO0oo. Example: position 30000, rate 2.0 and 1000 ms since the update give
                // 32000.
                return mediaStatusPlaybackRate != 0.0 && streamPlayerState == 2 ? this.estimateStreamPosition(lastMediaStatusPlayerPosition, mediaStatusPlaybackRate, mediaInfo.OooO0o) : lastMediaStatusPlayerPosition;
            }
        }
        return 0L;
    }

    /**
     * Passes NAMESPACE to CastChannel and registers all nineteen trackers. It calls resetState
     * last so that each tracker receives clearRequest(2002) once.
     */
    public MediaChannel()
    {
        super(NAMESPACE);

        RequestTracker reorderRequests = new RequestTracker(86400000L);
        this.queueFetchRequests = new RequestTracker(86400000L);
        this.itemRequests = new RequestTracker(86400000L);
        this.updateRequests = new RequestTracker(86400000L);
        this.prefetchRequests = new RequestTracker(86400000L);
        this.loadRequests = new RequestTracker(86400000L);
        this.jumpRequests = new RequestTracker(86400000L);
        this.cancelRequests = new RequestTracker(86400000L);
        this.detachRequests = new RequestTracker(86400000L);
        this.closeRequests = new RequestTracker(86400000L);
        addTracker(this.statusRequests);
        addTracker(this.queueRequests);
        addTracker(this.metadataRequests);
        addTracker(this.preloadRequests);
        addTracker(this.timeoutRequests);
        addTracker(this.seekRequests);
        addTracker(this.editRequests);
        addTracker(this.insertRequests);
        addTracker(this.removeRequests);
        addTracker(reorderRequests);
        addTracker(this.queueFetchRequests);
        addTracker(this.itemRequests);
        addTracker(this.updateRequests);
        addTracker(this.prefetchRequests);
        addTracker(this.loadRequests);
        addTracker(this.jumpRequests);
        addTracker(this.cancelRequests);
        addTracker(this.detachRequests);
        addTracker(this.closeRequests);
        this.resetState();
    }
}
