/*
 * Marker interface that declares no methods of its own.
 */
package app.cast.internal;

public interface CastEventListener {
}
