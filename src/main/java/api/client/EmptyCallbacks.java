/*
 * Subclass of ResultCallbacks that adds or overrides nothing.
 */
package api.client;

import api.common.ResultCallbacks;

public final class EmptyCallbacks
        extends ResultCallbacks {
}
