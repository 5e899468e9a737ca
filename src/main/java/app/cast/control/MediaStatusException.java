/*
 * Checked exception thrown by MediaChannel.getMediaSessionId when no media status is held.
 */
package app.cast.control;

public final class MediaStatusException extends Exception
{

}
