/*
 * Immutable bundle of an operation, its request code and the callbacks to notify. It only holds
 * the three references.
 */
package api.client;

import api.common.ApiCallbacks;

public final class ApiRequest {
    public final ApiOperation operation;
    public final int requestCode;
    public final ApiCallbacks callback;

    public ApiRequest(final ApiOperation operation, final int requestCode, final ApiCallbacks callback) {
        this.operation = operation;
        this.requestCode = requestCode;
        this.callback = callback;
    }
}
