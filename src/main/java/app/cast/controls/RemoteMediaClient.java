/*
 * Wraps a MediaQueue session to give main-thread playback control and status queries for a remote
 * media channel. Queries read the session's MediaStatus under a shared lock. Commands are wrapped
 * as request objects and run through executeRequest, or get an already completed status-17 result
 * when no channel is set. Incoming channel text goes to onMessageReceived, which parses the JSON,
 * updates the session status, settles the session's request trackers and passes queue events to
 * the registered callbacks. setMediaChannel swaps the channel and unregisters the namespace from
 * the old one, registerNamespace attaches this client to the current one, and progress listeners
 * share per-interval tasks posted on a main-looper handler.
 */
package app.cast.controls;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.cast.AdBreakStatus;
import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.cast.control.CastMetadataUtils;
import app.cast.control.MediaQueue;
import app.cast.control.RequestTracker;
import app.cast.control.TaggedLogger;
import app.cast.internal.CastCallback;
import app.cast.internal.CastDevice2;
import app.cast.internal.CastEventListener;
import app.cast.internal.ChannelCall;
import app.cast.internal.MediaQueueItemBuilder;
import app.cast.internal.MediaRequest;
import app.cast.messaging.MediaCallback;
import app.cast.session.StatusCallback;
import app.service.Preconditions;
import api.client.RemoteCallBuilder;
import cache.handler.MainThreadHandler;

/**
 * Implementing CastCallback lets registerNamespace put this client into a device's callback map
 * under the session namespace.
 */
@SuppressWarnings("all")
public final class RemoteMediaClient implements CastCallback {
    public static final TaggedLogger LOG = new TaggedLogger("RemoteMediaClient");

    /**
     * Current media channel, and null when none is set, which hasMediaChannel reports and the
     * command methods check before sending. setMediaChannel is the place that replaces it, failing
     * the old channel's trackers and unregistering from it first.
     */
    public CastEventListener channel;

    public StatusCallback statusCallback;

    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();

    /**
     * Callback objects that onMessageReceived reaches through session.statusListener.session,
     * which the constructor points back at this client. Copy-on-write lets the loops iterate while
     * callbacks are added or removed.
     */
    public final CopyOnWriteArrayList callbacks = new CopyOnWriteArrayList<>();

    /**
     * Maps each ProgressListener to the ProgressTask it was added to, so a listener sits in at
     * most one task and removal finds its task without scanning.
     */
    public final ConcurrentHashMap progressTasksByListener = new ConcurrentHashMap<>();

    /**
     * Maps an interval in milliseconds, as a Long key, to the ProgressTask shared by all listeners
     * at that interval; addProgressListener only ever uses the key 1000.
     */
    public final ConcurrentHashMap progressTasksByInterval = new ConcurrentHashMap<>();

    /**
     * Guards the status getters. Java monitors are reentrant, so getters that take it and then
     * call getMediaStatus, which takes it again, do not deadlock.
     */
    public final Object lock = new Object();

    /**
     * Main-looper handler that runs the progress runnables; setMediaChannel clears all of its
     * callbacks and messages when it drops a channel.
     */
    public final MainThreadHandler handler = new MainThreadHandler(Looper.getMainLooper());

    /**
     * Created once with this client; its client field is pointed at the current channel, and it is
     * set to null when a channel is dropped.
     */
    public final MediaCallback channelCallback = new MediaCallback(this);

    /**
     * Holds the MediaStatus, the last update time, the request trackers, the logger and the
     * namespace that both the queries and onMessageReceived read and write.
     */
    public final MediaQueue session;

    public final MediaQueueManager queue;

    static {
        String namespace = MediaQueue.NAMESPACE;
    }

    /**
     * Wires the session back to this client. A MediaPositionCalculator pointing here becomes the
     * session's status listener, which is how onMessageReceived reaches this client's callbacks,
     * and the session's media callback becomes channelCallback.
     */
    public RemoteMediaClient(MediaQueue session) {
        this.session = session;
        MediaPositionCalculator sessionProxy = new MediaPositionCalculator();
        sessionProxy.session = this;
        session.statusListener = sessionProxy;
        session.mediaCallback = channelCallback;
        this.queue = new MediaQueueManager(this);
    }

    public final boolean hasMediaChannel() {
        return this.channel != null;
    }

    /**
     * Runs a request and turns a failure into a completed result instead of an exception. An
     * IllegalArgumentException is rethrown so argument errors still reach the caller. Any other
     * Throwable, Errors included, is caught and the request is completed with a StatusResult
     * holding status code 2100 and a second value of 1.
     */
    public static final void executeRequest(ProviderGroup request) {
        try {
            request.execute();
        } catch (IllegalArgumentException ex) {
            throw ex;
        } catch (Throwable ex) {
            Status status = new Status(2100);
            request.setResult(new StatusResult(status, 1));
        }

    }

    /**
     * True when the status shows the buffering, loading, playing or paused state, or when
     * hasQueueItems finds a nonzero OooOOO0. With no status held, every helper returns false, so
     * this is false too.
     */
    public final boolean isMediaActive() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        return isBuffering() || isLoading() || isPlaying() || isPaused() || hasQueueItems();
    }

    /**
     * Registers a listener for progress updates at a one-second interval. A listener that is
     * already registered is left as it is.
     */
    public final void addProgressListener(ProgressListener listener) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (listener != null) {
            ConcurrentHashMap tasksByListener = this.progressTasksByListener;
            if (!tasksByListener.containsKey(listener)) {
                // Only the one-second interval is used, so every listener added here joins the
                // single task stored under the key 1000.
                Long interval = 1000L;
                ConcurrentHashMap tasksByInterval = this.progressTasksByInterval;
                ProgressTask task = (ProgressTask) tasksByInterval.get(interval);
                // The first listener for the interval creates the task; later listeners join that
                // same task.
                if (task == null) {
                    task = new ProgressTask(this);
                    tasksByInterval.put(interval, task);
                }
                task.listeners.add(listener);
                tasksByListener.put(listener, task);
                // Polling starts at once only while media is active. Any earlier post of the
                // runnable is removed first, so it is never queued twice.
                if (this.isMediaActive()) {
                    RemoteMediaClient client = task.client;
                    Handler taskHandler = client.handler;
                    ProgressRunnable runnable = task.runnable;
                    taskHandler.removeCallbacks(runnable);
                    task.started = true;
                    // The delay comes from task.interval rather than from the local map key.
                    long delay = task.interval;
                    client.handler.postDelayed(runnable, delay);
                }
            }
        }
    }

    /**
     * Returns 0 unless the session has been updated at least once (lastUpdateTime is nonzero) and
     * the status carries an AdBreakStatus in OooOo00. Otherwise the session extrapolates the
     * position from adStatus.OooO0OO using the rate chosen below.
     */
    public final long getApproximateStreamPosition() {
        synchronized (this.lock) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            MediaQueue mediaQueue = this.session;
            long lastUpdateTime = mediaQueue.lastUpdateTime;
            long position = 0L;
            if (lastUpdateTime != 0L) {
                MediaStatus status = mediaQueue.mediaStatus;
                if (status != null) {
                    AdBreakStatus adStatus = status.OooOo00;
                    if (adStatus != null) {
                        double rate = status.OooO0o0;
                        // A stored rate of 0 is treated as 1 so the estimate still advances. For
                        // example, 0.0 becomes 1.0, while 1.5 stays 1.5.
                        double effectiveRate = rate == 0.0D ? 1.0D : rate;
                        // The rate applies only when OooO0o is 2, the value isPlaying checks. Any
                        // other state passes 0, which holds the estimate at the stored point.
                        double playbackRate = status.OooO0o != 2 ? 0.0D : effectiveRate;
                        position = mediaQueue.estimateStreamPosition(adStatus.OooO0OO, playbackRate, 0L);
                    }
                }
            }
            return position;
        }
    }


    /**
     * Delegates to the session while holding the same lock as the other status getters.
     */
    public final long getStreamPosition() {
        synchronized (this.lock) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            return this.session.getStreamPosition();
        }
    }


    /**
     * Looks up the item for the id in status.OooOOO0 through status.OooOOo, and returns null when
     * no status is held.
     */
    public final MediaQueueItem getCurrentItem() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        MediaStatus status = this.getMediaStatus();
        if (status == null) {
            return null;
        } else {
            return status.OooOOo(status.OooOOO0);
        }
    }


    /**
     * Returns the session's own reference. onMessageReceived replaces that object whole on a load
     * response or on the first status, and otherwise merges into it.
     */
    public final MediaStatus getMediaStatus() {
        synchronized (this.lock) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            return this.session.mediaStatus;
        }
    }


    /**
     * Null when no status is held or when the status has no OooO0O0.
     */
    public final MediaInfo getMediaInfo() {
        synchronized (this.lock) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            MediaStatus status = this.session.mediaStatus;
            return status == null ? null : status.OooO0O0;
        }
    }


    /**
     * Falls back to 1 when no status is held, so callers always get a state code.
     */
    public final int getPlayerState() {
        synchronized (this.lock) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            MediaStatus status = this.getMediaStatus();
            if (status != null) {
                return status.OooO0o;
            } else {
                return 1;
            }
        }
    }


    /**
     * The duration is the MediaInfo's OooO0o, and 0 when there is no status or no media info.
     */
    public final long getStreamDuration() {
        synchronized (this.lock) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            MediaStatus status = this.session.mediaStatus;
            MediaInfo info;
            if (status == null) {
                info = null;
            } else {
                info = status.OooO0O0;
            }

            return info != null ? info.OooO0o : 0L;
        }
    }


    /**
     * Buffering means OooO0o equals 4; the result is false with no status.
     */
    public final boolean isBuffering() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        MediaStatus status = this.getMediaStatus();
        return status != null && status.OooO0o == 4;
    }


    /**
     * A stream counts as live when MediaInfo.OooO0OO equals 2; the result is false with no media
     * info.
     */
    public final boolean isLiveStream() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        MediaInfo info = this.getMediaInfo();
        return info != null && info.OooO0OO == 2;
    }


    public final boolean hasQueueItems() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        MediaStatus status = this.getMediaStatus();
        return status != null && status.OooOOO0 != 0;
    }


    /**
     * Loading means OooO0o equals 5; the result is false with no status.
     */
    public final boolean isLoading() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        MediaStatus status = this.getMediaStatus();
        return status != null && status.OooO0o == 5;
    }

    /**
     * Requires active media, and the 0x40 bit of status.OooO then answers true outright.
     * Otherwise, when OooOOo0 is 0, the current item id OooO0Oo is mapped to its index through
     * OooOoO0. For example, with 3 items in OooOOo, index 1 gives true, index 2 gives false and an
     * unmapped id gives false. Any nonzero OooOOo0 returns true.
     */
    public final boolean hasNext() {
        boolean active = this.isMediaActive();
        boolean result = false;
        if (!active) {
            return false;
        }
        MediaStatus status = this.getMediaStatus();
        // isMediaActive is only true when a status exists, so this check holds after the early
        // return.
        Preconditions.checkNotNull(status);
        if ((status.OooO & 0x40L) != 0L) {
            return true;
        }
        // without repeat, a next item exists only before the last queue position
        if (status.OooOOo0 == 0) {
            int itemId = status.OooO0Oo;
            Integer index = (Integer) status.OooOoO0.get(itemId);
            if (index == null || index.intValue() >= status.OooOOo.size() - 1) {
                return result;
            }
        }
        return true;
    }


    /**
     * Mirrors hasNext, using the 0x80 bit of OooO. With OooOOo0 at 0, index 0 or an unmapped id
     * gives false, while index 1 or above gives true.
     */
    public final boolean hasPrevious() {
        boolean active = this.isMediaActive();
        boolean result = false;
        if (!active) {
            return false;
        }
        MediaStatus status = this.getMediaStatus();
        Preconditions.checkNotNull(status);
        if ((status.OooO & 0x80L) != 0L) {
            return true;
        }
        // without repeat, a previous item exists only after the first queue position
        if (status.OooOOo0 == 0) {
            int itemId = status.OooO0Oo;
            Integer index = (Integer) status.OooOoO0.get(itemId);
            if (index == null || index.intValue() <= 0) {
                return result;
            }
        }
        return true;
    }


    /**
     * Maps the state to a small code, checked in this order: 6 for buffering, 3 for playing, 2 for
     * paused, and 6 again when a queue item with media info is current. It returns 0 with no media
     * info, with nothing active, or when none of these holds; for example, loading with no current
     * queue item gives 0.
     */
    public final int getPlaybackStatus() {
        if (this.getMediaInfo() != null && this.isMediaActive()) {
            if (this.isBuffering()) {
                return 6;
            }
            if (this.isPlaying()) {
                return 3;
            }
            if (this.isPaused()) {
                return 2;
            }
            if (this.hasQueueItems()) {
                MediaQueueItem item = this.getCurrentItem();
                if (item != null && item.OooO0O0 != null) {
                    return 6;
                }
            }
        }
        return 0;
    }


    /**
     * Paused means OooO0o is 3. For a live stream in any other state, an OooO0oO value of 2 also
     * counts as paused. Non-live media in other states is not paused.
     */
    public final boolean isPaused() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        MediaStatus status = this.getMediaStatus();
        boolean paused = false;
        if (status != null) {
            if (status.OooO0o != 3) {
                if (this.isLiveStream()) {
                    int idleReason;
                    // Taking the lock again here is allowed because monitors are reentrant, and
                    // getMediaStatus takes it once more inside.
                    synchronized (this.lock) {
                        Preconditions.checkMainThread("Must be called from the main thread.");
                        MediaStatus currentStatus = this.getMediaStatus();
                        idleReason = currentStatus != null ? currentStatus.OooO0oO : 0;
                    }

                    if (idleReason == 2) {
                        return true;
                    }
                }
            } else {
                paused = true;
            }
        }

        return paused;
    }


    public final boolean isPlaying() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        MediaStatus status = this.getMediaStatus();
        return status != null && status.OooO0o == 2;

    }


    /**
     * Reads the boolean flag OooOOoo; the result is false with no status.
     */
    public final boolean isPlayingAd() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        MediaStatus status = this.getMediaStatus();
        return status != null && status.OooOOoo;
    }


    /**
     * Non-live media is always reported seekable, even with no status at all. Live media also
     * needs the 2 bit of OooO set and a non-null OooOo0O.
     */
    public final boolean isSeekable() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!this.isLiveStream()) {
            return true;
        } else {
            MediaStatus status = this.getMediaStatus();
            if (status == null) {
                return false;
            } else {
                return (status.OooO & 2L) != 0L && status.OooOo0O != null;
            }
        }
    }


    /**
     * Copies the set first, so the loops run over a snapshot that later changes to listenerSet do
     * not affect. In an active playback state each listener gets the current position and
     * duration. When a queue item is current, it gets position 0 and that item's duration, and
     * otherwise 0 and 0. If the current item or its media info is null, no listener is called.
     * Each getter checks for the main thread, so this must run there.
     */
    public final void notifyProgressListeners(Set listenerSet) {
        HashSet listeners = new HashSet<>(listenerSet);
        if (this.isPlaying() || this.isPaused() || this.isBuffering() || this.isLoading()) {
            for (ProgressListener progressListener : (HashSet<ProgressListener>) listeners) {
                progressListener.onProgressUpdated(this.getStreamPosition(), this.getStreamDuration());
            }
        } else if (this.hasQueueItems()) {
            MediaQueueItem item = this.getCurrentItem();
            if (item != null) {
                MediaInfo info = item.OooO0O0;
                if (info != null) {
                    for (ProgressListener progressListener : (HashSet<ProgressListener>) listeners) {
                        progressListener.onProgressUpdated(0L, info.OooO0o);
                    }
                }
            }
        } else {
            for (ProgressListener progressListener : (HashSet<ProgressListener>) listeners) {
                progressListener.onProgressUpdated(0L, 0L);
            }
        }

    }


    /**
     * Listeners that are not registered are ignored. When the last listener leaves a task, the
     * task is dropped from the interval map and its pending runnable is removed, so a later add
     * builds a fresh task.
     */
    public final void removeProgressListener(ProgressListener listener) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        ProgressTask removed = (ProgressTask) this.progressTasksByListener.remove(listener);
        if (removed != null) {
            HashSet taskListeners = removed.listeners;
            taskListeners.remove(listener);
            if (taskListeners.isEmpty()) {
                this.progressTasksByInterval.remove(Long.valueOf(removed.interval));
                removed.client.handler.removeCallbacks(removed.runnable);
                removed.started = false;
            }
        }
    }


    /**
     * Without a channel, returns an already completed status-17 result and sends nothing.
     * Otherwise it wraps the request in a SendRequest built with 3 and returns it; executeRequest
     * may already have completed it with code 2100.
     */
    public final BasePendingResult sendRequest(MediaRequest request) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!hasMediaChannel()) {
            return getNotConnectedResult();
        } else {
            SendRequest sendRequest = new SendRequest(this, request, 3);
            executeRequest(sendRequest);
            return sendRequest;
        }
    }


    /**
     * Each call builds a new pending result already set to status code 17 with a second value of
     * 0.
     */
    public static StatusPendingResult getNotConnectedResult() {
        StatusPendingResult statusPendingResult = new StatusPendingResult();
        Status status = new Status(17);
        statusPendingResult.setResult(new StatusResult(status , 0));
        return statusPendingResult;
    }


    /**
     * Sends PlaybackRequest 2 when the player state is buffering or playing, and 4 for any other
     * state, including the no-status default of 1. With no channel nothing is sent.
     */
    public final void togglePlayback() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        int state = this.getPlayerState();
        boolean pause = true;
        if(state!= MediaStatus.PLAYER_STATE_BUFFERING && state!=MediaStatus.PLAYER_STATE_PLAYING )
            pause = false;
        if(pause){
            Preconditions.checkMainThread("Must be called from the main thread.");
            if (!this.hasMediaChannel()) {
                getNotConnectedResult();
            } else {
                PlaybackRequest playbackRequest = new PlaybackRequest(this, 2);
                executeRequest((ProviderGroup) playbackRequest);
            }
        }else{
            Preconditions.checkMainThread("Must be called from the main thread.");
            if (!this.hasMediaChannel()) {
                getNotConnectedResult();
            } else {
                PlaybackRequest playbackRequest = new PlaybackRequest(this, 4);
                executeRequest((ProviderGroup) playbackRequest);
            }
        }

    }

    /**
     * Uses PlaybackRequest code 1; pause below uses code 0 with the same channel check.
     */
    public final void play() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!this.hasMediaChannel()) {
            getNotConnectedResult();
        } else {
            PlaybackRequest playbackRequest = new PlaybackRequest(this, 1);
            executeRequest((ProviderGroup) playbackRequest);
        }
    }


    public final void pause() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!this.hasMediaChannel()) {
            getNotConnectedResult();
        } else {
            PlaybackRequest playbackRequest = new PlaybackRequest(this, 0);
            executeRequest((ProviderGroup) playbackRequest);
        }
    }


    /**
     * Builds a MediaRequest from the given seek value with false as its second argument, then goes
     * through sendRequest, so the main-thread and channel checks apply.
     */
    public final BasePendingResult seek(long seek) {
        MediaRequest request = new MediaRequest(seek,false);
        return this.sendRequest(request);
    }


    /**
     * Parses a message from the media channel, completes the matching request trackers and
     * passes queue changes and errors on to the registered callbacks.
     */
    public final void onMessageReceived(String message) {
        MediaQueue mediaQueue = this.session;
        RequestTracker stateTracker = mediaQueue.stateTracker;
        RequestTracker seekTracker = mediaQueue.seekTracker;
        Object[] logArgs = {message};
        TaggedLogger logger = mediaQueue.logger;
        logger.debug("message received: %s", logArgs);
        String tag = logger.tag;
        try {
            JSONObject object = new JSONObject(message);
            String type = object.getString("type");
            // A message without a requestId yields -1, and that value is passed on to the trackers
            // as-is.
            long requestId = object.optLong("requestId", -1L);
            RequestTracker loadTracker = mediaQueue.loadTracker;
            List trackers = mediaQueue.trackers;
            switch (type) {
                case "MEDIA_STATUS": {
                    // 1 while another pending request may still change the status locally
                    int pendingChanges = 1;
                    JSONArray statusArray = object.getJSONArray("status");
                    if (statusArray.length() > 0) {
                        JSONObject statusJson = statusArray.getJSONObject(0);
                        // A status that answers the current load request replaces the stored
                        // status whole instead of being merged into it.
                        boolean isLoadResponse = loadTracker.isCurrentRequest(requestId);
                        Object trackerLock = RequestTracker.LOCK;
                        boolean seekPending;
                        // The pending id is read under the shared tracker lock; -1 means no seek
                        // is pending.
                        synchronized (trackerLock) {
                            seekPending = seekTracker.requestId != -1L;
                        }
                        // pendingChanges drops to 0 only when each of the seek and state trackers
                        // either has nothing pending or is waiting on exactly this requestId.
                        if (!seekPending || seekTracker.isCurrentRequest(requestId)) {
                            boolean statePending;
                            synchronized (trackerLock) {
                                statePending = stateTracker.requestId != -1L;
                            }
                            if (!statePending || stateTracker.isCurrentRequest(requestId)) {
                                pendingChanges = 0;
                            }
                        }
                        MediaStatus status;
                        int changes;
                        if (!isLoadResponse && (status = mediaQueue.mediaStatus) != null) {
                            // Merges statusJson into the existing status and gets back a bit mask
                            // of what changed.
                            changes = status.OooOOoo(pendingChanges, statusJson);
                        } else {
                            mediaQueue.mediaStatus = new MediaStatus(statusJson);
                            mediaQueue.lastUpdateTime = SystemClock.elapsedRealtime();
                            // 127 sets every bit from 1 through 0x40, so each notification group
                            // below fires for a fresh status; 0x80 is not included.
                            changes = 127;
                        }
                        // Besides refreshing the update time, bit 1 resets pendingPosition to -1.
                        if ((changes & 1) != 0) {
                            mediaQueue.lastUpdateTime = SystemClock.elapsedRealtime();
                            mediaQueue.pendingPosition = -1;
                            mediaQueue.notifyStatusUpdated();
                        }
                        if ((changes & 2) != 0) {
                            mediaQueue.lastUpdateTime = SystemClock.elapsedRealtime();
                            mediaQueue.notifyStatusUpdated();
                        }
                        // Bit 0x80 only refreshes the timestamp and sends no notification.
                        if ((changes & 0x80) != 0) {
                            mediaQueue.lastUpdateTime = SystemClock.elapsedRealtime();
                        }
                        if ((changes & 4) != 0) {
                            mediaQueue.notifyMetadataUpdated();
                        }
                        if ((changes & 8) != 0) {
                            mediaQueue.notifyQueueStatusUpdated();
                        }
                        if ((changes & 0x10) != 0) {
                            mediaQueue.notifyPreloadStatusUpdated();
                        }
                        // Ad-break changes go to the status listener, which may be absent.
                        if ((changes & 0x20) != 0) {
                            mediaQueue.lastUpdateTime = SystemClock.elapsedRealtime();
                            MediaPositionCalculator statusListener = mediaQueue.statusListener;
                            if (statusListener != null) {
                                statusListener.onAdBreakStatusUpdated();
                            }
                        }
                        if ((changes & 0x40) != 0) {
                            mediaQueue.lastUpdateTime = SystemClock.elapsedRealtime();
                            mediaQueue.notifyStatusUpdated();
                        }
                    } else {
                        // An empty status array means no media, so the stored status is cleared
                        // and all four notifications are sent.
                        mediaQueue.mediaStatus = null;
                        mediaQueue.notifyStatusUpdated();
                        mediaQueue.notifyMetadataUpdated();
                        mediaQueue.notifyQueueStatusUpdated();
                        mediaQueue.notifyPreloadStatusUpdated();
                    }
                    // Every tracker in the list is offered this requestId with code 0, whichever
                    // branch ran above.
                    for (RequestTracker tracker : (List<RequestTracker>) trackers) {
                        tracker.onResult(requestId, 0, null);
                    }
                    return;
                }
                case "INVALID_PLAYER_STATE":
                    // Settles every tracker for this requestId with code 2100 and the message's
                    // custom data.
                    Log.w(tag, logger.format("received unexpected error: Invalid Player State."));
                    for (RequestTracker tracker : (List<RequestTracker>) trackers) {
                        tracker.onResult(requestId, 2100, MediaQueue.extractCustomData(object));
                    }
                    return;
                case "LOAD_FAILED":
                    // Only the load tracker is settled here: with 2100 for LOAD_FAILED and with
                    // 2101 for LOAD_CANCELLED.
                    loadTracker.onResult(requestId, 2100, MediaQueue.extractCustomData(object));
                    return;
                case "LOAD_CANCELLED":
                    loadTracker.onResult(requestId, 2101, MediaQueue.extractCustomData(object));
                    return;
                case "INVALID_REQUEST":
                    // Like INVALID_PLAYER_STATE, except every tracker gets code 2001.
                    Log.w(tag, logger.format("received unexpected error: Invalid Request."));
                    for (RequestTracker tracker : (List<RequestTracker>) trackers) {
                        tracker.onResult(requestId, 2001, MediaQueue.extractCustomData(object));
                    }
                    return;
                case "ERROR": {
                    // Trackers are settled before any callback runs. The MediaError is parsed and
                    // delivered only when a status listener exists.
                    for (RequestTracker tracker : (List<RequestTracker>) trackers) {
                        tracker.onResult(requestId, 2100, MediaQueue.extractCustomData(object));
                    }
                    if (mediaQueue.statusListener == null) {
                        return;
                    }
                    MediaError error = MediaError.OooO0o0(object);
                    for (Callback callback : (CopyOnWriteArrayList<Callback>) mediaQueue.statusListener.session.callbacks) {
                        callback.onMediaError(error);
                    }
                    return;
                }
                case "QUEUE_ITEM_IDS": {
                    // The tracker is settled and the message recorded even when no status listener
                    // is set to receive the ids.
                    mediaQueue.queueItemIdsTracker.onResult(requestId, 0, null);
                    mediaQueue.recordQueueMessage(object, "QUEUE_ITEM_IDS");
                    if (mediaQueue.statusListener != null) {
                        int[] itemIds = MediaQueue.toIntArray(object.getJSONArray("itemIds"));
                        // A null array from toIntArray ends the handling without any callback.
                        if (itemIds != null) {
                            for (Callback callback : (CopyOnWriteArrayList<Callback>) mediaQueue.statusListener.session.callbacks) {
                                callback.onItemIdsReceived(itemIds);
                            }
                            return;
                        }
                    }
                    return;
                }
                case "QUEUE_CHANGE": {
                    mediaQueue.queueChangeTracker.onResult(requestId, 0, null);
                    mediaQueue.recordQueueMessage(object, "QUEUE_CHANGE");
                    if (mediaQueue.statusListener == null) {
                        return;
                    }
                    String changeType = object.getString("changeType");
                    int[] itemIds = MediaQueue.toIntArray(object.getJSONArray("itemIds"));
                    // A missing insertBefore defaults to 0.
                    int insertBefore = object.optInt("insertBefore", 0);
                    if (itemIds == null) {
                        return;
                    }
                    switch (changeType) {
                        case "INSERT":
                            for (Callback callback : (CopyOnWriteArrayList<Callback>) mediaQueue.statusListener.session.callbacks) {
                                callback.onItemsInserted(itemIds, insertBefore);
                            }
                            return;
                        case "ITEMS_CHANGE":
                            for (Callback callback : (CopyOnWriteArrayList<Callback>) mediaQueue.statusListener.session.callbacks) {
                                callback.onItemsChanged(itemIds);
                            }
                            return;
                        case "REMOVE":
                            for (Callback callback : (CopyOnWriteArrayList<Callback>) mediaQueue.statusListener.session.callbacks) {
                                callback.onItemsRemoved(itemIds);
                            }
                            return;
                        // UPDATE reads itemIds again and requires them. When reorderItemIds is
                        // present, the callbacks get onItemsReordered with both lists and
                        // insertBefore; otherwise the ids go out through onItemIdsReceived.
                        case "UPDATE": {
                            int[] updatedIds = MediaQueue.toIntArray(object.getJSONArray("itemIds"));
                            Preconditions.checkNotNull(updatedIds,
                                    "A list of item IDs is expected in a QUEUE UPDATE message.");
                            JSONArray reorderArray = object.optJSONArray("reorderItemIds");
                            if (reorderArray != null) {
                                ArrayList updatedIdList = CastMetadataUtils.toList(updatedIds);
                                int reorderInsertBefore = object.optInt("insertBefore", 0);
                                int[] reorderIds = MediaQueue.toIntArray(reorderArray);
                                Preconditions.checkNotNull(reorderIds);
                                ArrayList reorderIdList = CastMetadataUtils.toList(reorderIds);
                                for (Callback callback : (CopyOnWriteArrayList<Callback>) mediaQueue.statusListener.session.callbacks) {
                                    callback.onItemsReordered(updatedIdList, reorderIdList, reorderInsertBefore);
                                }
                                return;
                            }
                            for (Callback callback : (CopyOnWriteArrayList<Callback>) mediaQueue.statusListener.session.callbacks) {
                                callback.onItemIdsReceived(updatedIds);
                            }
                            return;
                        }
                        // Unknown change types are ignored once the tracker has been settled and
                        // the message recorded.
                        default:
                            return;
                    }
                }
                case "QUEUE_ITEMS": {
                    mediaQueue.queueItemsTracker.onResult(requestId, 0, null);
                    mediaQueue.recordQueueMessage(object, "QUEUE_ITEMS");
                    if (mediaQueue.statusListener != null) {
                        JSONArray itemsArray = object.getJSONArray("items");
                        // Each JSON item is built into a MediaQueueItem at the same index, so the
                        // array keeps the message order.
                        MediaQueueItem[] items = new MediaQueueItem[itemsArray.length()];
                        for (int i = 0; i < itemsArray.length(); i++) {
                            items[i] = new MediaQueueItemBuilder(itemsArray.getJSONObject(i)).build();
                        }
                        for (Callback callback : (CopyOnWriteArrayList<Callback>) mediaQueue.statusListener.session.callbacks) {
                            callback.onItemsReceived(items);
                        }
                    }
                    return;
                }
                // Unknown message types are dropped without logging.
                default:
                    return;
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing required field is logged and otherwise ignored. Steps
            // already taken in the branch before the exception, such as tracker results, stay in
            // place.
            Log.w(tag, logger.format("Message is malformed (%s); ignoring: %s", e.getMessage(), message));
        }
    }

    /**
     * Setting the same channel again does nothing. With a previous channel, every session tracker
     * is failed with 2002 while holding the trackers list's monitor, and the session and queue are
     * reset. This client's callback is then removed from the old device under the namespace, and
     * an unregister call with method key 8414 is sent. Finally channelCallback is detached and
     * every pending handler post is cleared. The new channel, which may be null, is stored last.
     */
    public final void setMediaChannel(CastEventListener listener) {
        CastEventListener previous = this.channel;
        if (previous == listener) {
            return;
        }
        if (previous != null) {
            MediaQueue mediaQueue = this.session;
            synchronized (mediaQueue.trackers) {
                for (RequestTracker tracker : (List<RequestTracker>) mediaQueue.trackers) {
                    tracker.fail(2002);
                }
            }
            mediaQueue.reset();
            this.queue.clear();
            Preconditions.checkMainThread("Must be called from the main thread.");
            String namespace = this.session.namespace;
            // The previous channel must be a CastDevice2; any other CastEventListener fails here
            // with a ClassCastException.
            CastDevice2 castDevice2 = (CastDevice2) previous;
            // An empty namespace throws only after the trackers were failed and the session and
            // queue reset, and before the old device is touched.
            if (TextUtils.isEmpty(namespace)) {
                throw new IllegalArgumentException("Channel namespace cannot be null or empty");
            }

            CastCallback removedCallback;
            synchronized (castDevice2.callbacks) {
                removedCallback = (CastCallback) castDevice2.callbacks.remove(namespace);
            }
            RemoteCallBuilder builder = RemoteCallBuilder.builder();
            builder.execution = new ChannelCall(castDevice2, removedCallback, namespace);
            builder.methodKey = 8414;
            castDevice2.send(1, builder.build());
            channelCallback.client = null;
            // Passing null removes every pending callback and message, including progress
            // runnables, so progress polling stops along with the channel.
            handler.removeCallbacksAndMessages(null);
        }

        channel = listener;
        // A null listener leaves channelCallback.client null when an old channel was detached
        // above.
        if (listener != null) {
            this.channelCallback.client = listener;
        }
    }

    /**
     * Does nothing without a channel. Otherwise it checks the namespace and maps it to this client
     * in the device's callbacks. It then sends a register call with method key 8413 and runs a
     * NamespaceRequest built with code 1.
     */
    public final void registerNamespace() {
        CastEventListener current = this.channel;
        if (current == null) {
            return;
        }
        Preconditions.checkMainThread("Must be called from the main thread.");
        String namespace = this.session.namespace;
        CastDevice2 castDevice2 = (CastDevice2) current;
        CastMetadataUtils.checkNamespace(namespace);
        // The map is changed under its own monitor, the same one setMediaChannel takes when
        // removing this client.
        synchronized (castDevice2.callbacks) {
            castDevice2.callbacks.put(namespace, this);
        }
        RemoteCallBuilder builder = RemoteCallBuilder.builder();
        builder.execution = new ChannelCall(castDevice2, namespace, this);
        builder.methodKey = 8413;
        castDevice2.send(1, builder.build());
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!this.hasMediaChannel()) {
            getNotConnectedResult();
        } else {
            NamespaceRequest namespaceRequest = new NamespaceRequest(this, 1);
            executeRequest((ProviderGroup)namespaceRequest);
        }
    }
}
