/*
 * Tracks the item queue of a RemoteMediaClient. Construction registers a StatusListener on the
 * client's callbacks, derives currentItemId from the media status and starts a fetch through
 * refreshQueue, whose result goes to a ResultCallback. itemIds holds the ordered ids, and
 * itemIndexById is recomputed from it by rebuildItemIndex. reset clears every local queue
 * structure and cancels both pending results. The constructor and refreshQueue check that they run
 * on the main thread.
 */
package app.cast.controls;

import android.os.Looper;
import android.util.SparseIntArray;

import ad.gdt.event.GMAdEventHelper;

import app.cast.control.TaggedLogger;

import app.service.Preconditions;

import cache.handler.MainThreadHandler;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the queue item ids of a {@link RemoteMediaClient} and their indexes in sync.
 */
public final class MediaQueueManager {

  /**
   * Used only as the minimum initial capacity of requestQueue, giving max(20, 1) = 20.
   */
  private static final int PRELOAD_ITEM_COUNT = 20;

  public final TaggedLogger logger = new TaggedLogger("MediaQueue");
  public final ArrayList pendingItems;
  public final MainThreadHandler handler;

  /**
   * Id taken from the media status, or 0 when there is none to use.
   */
  public long currentItemId;
  /**
   * Pending results; pendingPreload is the one started by {@link #refreshQueue()}.
   */
  public BasePendingResult pendingPreload,
                pendingLoad;
  public final RemoteMediaClient remoteMediaClient;
  public final ArrayDeque requestQueue;
  public final SparseIntArray itemIndexById;
  public List itemIds;
  public final PollingTimerTask updateRunnable;
  public final ItemCache itemCache;
  public final Set listeners;


  public MediaQueueManager(RemoteMediaClient remoteMediaClient) {
    listeners = Collections.synchronizedSet(new HashSet());
    itemIds = new ArrayList<>();
    itemIndexById = new SparseIntArray();
    pendingItems = new ArrayList<>();
    requestQueue = new ArrayDeque<>(Math.max(PRELOAD_ITEM_COUNT, 1));
    handler = new MainThreadHandler(Looper.getMainLooper());
    // Posted through handler; reset removes it so no queued run sees cleared state.
    updateRunnable = new PollingTimerTask(this, 1);
    this.remoteMediaClient = remoteMediaClient;

    StatusListener listener = new StatusListener(this, 0);
    // Checked before the client is touched; refreshQueue checks again.
    Preconditions.checkMainThread("Must be called from the main thread.");
    remoteMediaClient.callbacks.add(listener);
    itemCache = new ItemCache(this);
    // Must be set before refreshQueue, which returns immediately while it is 0.
    currentItemId = computeCurrentItemId();

    refreshQueue();
  }

  /**
   * For example, itemIds [7, 3, 9] gives 7→0, 3→1 and 9→2. A duplicate id keeps its last position.
   */
  public static void rebuildItemIndex(MediaQueueManager queueManager) {
    queueManager.itemIndexById.clear();
    for (int i = 0; i < queueManager.itemIds.size(); i++) {
      int itemId = ((Integer)queueManager.itemIds.get(i)).intValue();
      queueManager.itemIndexById.put(itemId, i);
    }
  }

  public static void dispatchListenerEvents(MediaQueueManager queueManager) {
    synchronized (queueManager.listeners) {
      for (Object listener : queueManager.listeners) {
        GMAdEventHelper.dispatch(listener);
        throw null;
      }
    }
  }

  public final void reset() {
    notifyListenersOfItems();
    itemIds.clear();
    itemIndexById.clear();
    itemCache.evictAll();
    pendingItems.clear();
    handler.removeCallbacks(this.updateRunnable);
    requestQueue.clear();

    // Cancels and clears both results so that a later refreshQueue, which does nothing while
    // pendingPreload is non-null, can start a new fetch.
    if (pendingPreload != null) {
      pendingPreload.OooO00o();
      this.pendingPreload = null;
    }

    if (pendingLoad != null) {
      pendingLoad.OooO00o();
      this.pendingLoad = null;
    }

    notifyListenersOfQueue();
    notifyListenersOfStatus();
  }

  public final void refreshQueue() {
    Preconditions.checkMainThread("Must be called from the main thread.");
    // With no current item there is nothing to fetch; a fetch already in flight is not restarted.
    if (this.currentItemId == 0L) {
      return;
    }
    if (this.pendingPreload != null) {
      return;
    }

    if (pendingPreload != null) {
      pendingPreload.OooO00o();
      this.pendingPreload = null;
    }
    if (pendingLoad != null) {
      pendingLoad.OooO00o();
      this.pendingLoad = null;
    }
    Preconditions.checkMainThread("Must be called from the main thread.");
    BasePendingResult result;
    // Without a session, a not-connected result is used instead of sending a request. It is still
    // stored and given the callback, so both outcomes reach ResultCallback the same way.
    if (!remoteMediaClient.hasSession()) {
      result = RemoteMediaClient.notConnectedResult();
    } else {
      QueueFetchRequest request = new QueueFetchRequest(remoteMediaClient);
      result = request;
      RemoteMediaClient.executeRequest(request);
    }
    this.pendingPreload = result;
    this.pendingPreload.OooO0o(new ResultCallback(this, 0));
  }

  public final void notifyListenersOfStatus() {
    synchronized (this.listeners) {
      for (Object l : listeners) {
        GMAdEventHelper.dispatch(l);
        throw null;
      }
    }
  }

  /**
   * Computes the currentItemId from the media status.
   */
  public final long computeCurrentItemId() {
    // A null status gives 0. If playerState is 1, idleReason 2 yields OooO0OO only when streamType
    // is 2, and idleReasons other than 1, 2 or 3 yield 0. For idleReason 1 or 3, OooO0OO is
    // returned unless OooOOO0 is 0. Any other playerState returns OooO0OO. For example,
    // playerState 1, idleReason 3 and OooOOO0 5 returns OooO0OO.
    MediaStatus mediaStatus = remoteMediaClient.getMediaStatus();
    if (mediaStatus == null) {
      return 0L;
    }

    MediaInfo mediaInfo = mediaStatus.OooO0O0;
    int streamType = mediaInfo == null ? -1 : mediaInfo.OooO0OO;
    int playerState = mediaStatus.OooO0o;
    int idleReason = mediaStatus.OooO0oO;
    int currentItemId = mediaStatus.OooOOO0;
    if (playerState == 1) {
      if (idleReason != 1) {
        if (idleReason == 2) {
          if (streamType == 2) {
            return mediaStatus.OooO0OO;
          }

          return 0L;
        }
        if (idleReason != 3) {
          return 0L;
        }
      }

      if (currentItemId == 0) {
        return 0L;
      }
    }
    return mediaStatus.OooO0OO;
  }

  public final void notifyListenersOfQueue() {
    synchronized (this.listeners) {
      for (Object l : listeners) {
        GMAdEventHelper.dispatch(l);
        throw null;
      }
    }
  }

  public final void notifyListenersOfItems() {
    synchronized (listeners) {
      for (Object listener : listeners) {
        GMAdEventHelper.dispatch(listener);
        throw null;
      }
    }
  }
}
