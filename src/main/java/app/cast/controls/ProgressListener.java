package app.cast.controls;

/**
 * Listener for playback progress.
 */
public interface ProgressListener {

  /**
   * Called when the progress is updated.
   */
  void onProgressUpdated(long progressMs, long durationMs);
}
