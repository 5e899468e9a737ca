/*
 * Polling state for a CastMediaClient: track ids handed to its progress listeners, a fixed 1000 ms
 * interval, and a kind-0 PollingTimerTask that reads these fields.
 */
package app.cast.controls;

import java.util.HashSet;

public final class ProgressPoller {
    public boolean running;
    public final CastMediaClient session;
    public final HashSet trackIds;
    public final long intervalMillis;
    public final PollingTimerTask pollTask;

    public ProgressPoller(CastMediaClient remoteMediaClient) {
        this.session = remoteMediaClient;
        this.trackIds = new HashSet();
        this.intervalMillis = 1000L;
        this.pollTask = new PollingTimerTask(this, 0);
    }
}
