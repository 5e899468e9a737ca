/*
 * Immutable holder for the result of a Cast application call: the Status, exposed through
 * getStatus to StatusResult callers, plus application metadata, session id, status text and a
 * wasLaunched flag, all set once in the constructor.
 */
package app.cast.control;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.api.Status;

import common.StatusResult;

public final class ApplicationResult implements StatusResult {
    public final Status status;

    @Override
    public final Status getStatus() {
        return status;
    }
    public final ApplicationMetadata applicationMetadata;
    public final String applicationStatus;
    public final boolean wasLaunched;
    public final String sessionId;

    /**
     * The parameter order differs from the field order: sessionId comes before applicationStatus,
     * so callers passing two strings must keep that order.
     */
    public ApplicationResult(Status status, ApplicationMetadata applicationMetadata, String sessionId, String applicationStatus, boolean wasLaunched) {
        this.status = status;
        this.applicationMetadata = applicationMetadata;
        this.sessionId = sessionId;
        this.applicationStatus = applicationStatus;
        this.wasLaunched = wasLaunched;
    }
}
