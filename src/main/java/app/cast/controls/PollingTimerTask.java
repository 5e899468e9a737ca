/*
 * Timer task doing one of two jobs, chosen by kind. Kind 0 takes a ProgressPoller: it passes the
 * poller's track ids to the client's progress listeners, then reposts itself on the client's
 * handler so it repeats every intervalMillis. Any other kind takes a MediaQueueManager and sends
 * its queued item ids as one load request, but only when no load is pending and currentItemId is
 * not 0.
 */
package app.cast.controls;

import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.TimerTask;

import app.cast.control.CastMetadataUtils;
import app.cast.control.TaggedLogger;
import app.service.Checks;

public final class PollingTimerTask extends TimerTask {
    public final int kind;
    public final Object target;

    /**
     * target must be a ProgressPoller when i is 0 and a MediaQueueManager otherwise, since run
     * casts it that way.
     */
    public PollingTimerTask(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ProgressPoller progressPoller = (ProgressPoller) target;
                CastMediaClient session = progressPoller.session;
                HashSet trackIds = progressPoller.trackIds;
                TaggedLogger logger = CastMediaClient.logger;
                session.notifyProgressListeners(trackIds);
                progressPoller.session.handler.postDelayed(this, progressPoller.intervalMillis);
                break;
            default:
                MediaQueueManager mediaQueueManager = (MediaQueueManager) target;
                ArrayDeque arrayDeque = mediaQueueManager.requestQueue;
                if (!arrayDeque.isEmpty() && mediaQueueManager.pendingLoad == null && mediaQueueManager.currentItemId != 0) {
                    int[] array = CastMetadataUtils.toIntArray(arrayDeque);
                    CastMediaClient remoteMediaClient = mediaQueueManager.remoteMediaClient;
                    Checks.checkMainThread("Must be called from the main thread.");
                    BasePendingResult loadItems;
                    if (!remoteMediaClient.hasMediaChannel()) {
                        loadItems = CastMediaClient.getNotConnectedResult();
                    } else {
                        ClientRequest request = new ClientRequest(remoteMediaClient, array);
                        CastMediaClient.executeRequest(request);
                        loadItems = request;
                    }
                    // While pendingLoad is set later runs skip, so only one load is outstanding;
                    // PendingLoadCallback is attached with 1.
                    mediaQueueManager.pendingLoad = loadItems;
                    loadItems.OooO0o(new PendingLoadCallback(mediaQueueManager, 1));
                    // Cleared only after the ids are copied into the array, so each batch is sent
                    // once.
                    arrayDeque.clear();
                }
                break;
        }
    }
}
