package app.cast.controls;

import androidx.annotation.NonNull;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaQueueItem;

import java.util.List;

/**
 * Callbacks for changes of the remote media and its queue.
 */
public abstract class MediaQueueCallback {

    public void onAdBreakStatusUpdated() {}

  /**
   * Called when the media reports an error.
   */
    public void onMediaError(@NonNull MediaError mediaError) {
    }

  /**
   * Called when the metadata of the currently-playing media has changed.
   */
    public void onMetadataUpdated() {
    }

    /**
     * This is abstract, so every subclass must handle status updates.
     */
    public abstract void onStatusUpdated();

    public void onPreloadStatusUpdated() {
    }

    public void onQueueStatusUpdated() {
    }

    public void onSendingRemoteMediaRequest() {
    }

  /**
   * Called when items have been removed from the queue.
   *
   * @param ids the ids of the removed items
   */
  public void onItemsRemoved(
    @NonNull int[] ids
    ) {}

  /**
   * Called when queue items are reordered.
   *
   * @param ids the ids of the items that were moved
   * @param insertBeforeId the id of the item before which the items were moved
   */
  public void onItemsMoved(
    @NonNull int[] ids,
    int insertBeforeId
    ) {}

  /**
   * Called when new items have been inserted into the queue.
   *
   * @param items the array of inserted items
   */
  public void onItemsInserted(
    @NonNull MediaQueueItem[]
      items) {
  }

  /**
   * Called when queue items have been updated.
   *
   * @param ids the ids of the updated queue items
   */
  public void onItemsUpdated(
    @NonNull int[] ids
  ) { }

  /**
   * Called when the queue has changed.
   *
   * @param previousQueue the item ids before the change
   * @param newQueue the item ids after the change
   * @param currentItemId the current item of the queue
   */
  public void onQueueChanged(
    @NonNull
    List previousQueue,
    @NonNull
    List newQueue,
    int currentItemId
    ) {}

  /**
   * Called when the queue items have been reloaded.
   */
  public void onItemsReloaded(
    @NonNull
    int[] lastItemId) {}

  public void onQueueCleared() {}
}
