/*
 * Abstract base for an operation queued against a client and tagged with a fixed request id.
 * Subclasses name the features a client must offer, decide whether a given client accepts them,
 * run against that client, hand results to a tracker, and record failure either as a Status or as
 * a runtime exception.
 */
package api.client;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

import api.results.ResultTracker;

public abstract class ApiOperation {
    public final int requestId;

    public ApiOperation(int requestId) {
        this.requestId = requestId;
    }

    public abstract Feature[] getRequiredFeatures(ApiClientInfo info);

    public abstract boolean accepts(final ApiClientInfo info);

    public abstract void runClient(ApiClientInfo info) throws DeadObjectException;

    public abstract void sendResult(final ResultTracker tracker, final boolean active);

    public abstract void setFailure(final Status status);

    public abstract void setRuntimeFailure(final RuntimeException exception);

    /**
     * Builds a Status with code 19 whose message is the exception's simple class name, a colon and
     * its localized message. For example, a DeadObjectException with message "gone" gives
     * "DeadObjectException: gone", and a null message is appended as "null".
     */
    public static Status fromRemoteException(final RemoteException ex) {
        final String simpleName = ex.getClass().getSimpleName();
        final String localizedMessage = ex.getLocalizedMessage();
        final StringBuilder sb = new StringBuilder(1 + simpleName.length() + String.valueOf(localizedMessage).length());
        sb.append(simpleName);
        sb.append(": ");
        sb.append(localizedMessage);
        return new Status(19, sb.toString());
    }
}
