/*
 * BasePendingResult whose status-to-result method wraps the given Status in a FailedResult built
 * with 0.
 */
package app.cast.controls;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import app.cast.result.CastResult;

public final class StatusPendingResult extends BasePendingResult {
    @Override
    public final CastResult OooO0O0(Status status) {
        return new FailedResult(status, 0);
    }
}
