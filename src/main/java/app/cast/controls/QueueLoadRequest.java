/*
 * Builds and sends a QUEUE_LOAD message. The constructor stores the items, start index, repeat
 * mode and play position; sendLoadRequest validates them, registers the callback under a new
 * request id in the session's statusRequests, serializes each item with OooOOo() and passes the
 * JSON text to queue.sendRequest. customData is set to null in the only constructor and is final,
 * so it is never added.
 */
package app.cast.controls;

import ad.gdt.event.GMAdEventHelper;

import androidx.collection.OooO00o_2;

import app.cast.control.CastMetadataUtils;
import app.cast.control.MediaQueue;
import app.cast.control.SequencedCallback;

import app.util.OauthHelper;

import com.google.android.gms.cast.MediaQueueItem;

import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request that loads an array of queue items on the receiver.
 */
public final class QueueLoadRequest extends ProviderGroup {
  public final RemoteMediaClient remoteSession;
  public final MediaQueueItem[] items;
  public final int startIndex;
  public final int repeatMode;
  public final long playPosition;
  public final JSONObject customData;

  public QueueLoadRequest(RemoteMediaClient rsession, MediaQueueItem[] items, int startIndex, int repeatMode, long playPosition) {
    super(rsession, false);
    this.remoteSession = rsession;
    this.items = items;
    this.startIndex = startIndex;
    this.repeatMode = repeatMode;
    this.playPosition = playPosition;
    this.customData = null;
  }

  @Override
  public final void sendLoadRequest() {

    MediaQueue queue = this.remoteSession.session;
    SequencedCallback callback = this.getCallback();
    int repeatMode = this.repeatMode;
    MediaQueueItem[] itemsToLoad = this.items;

    // Validation order: items must be non-empty, then 0 ≤ startIndex < items.length, then
    // playPosition must be -1 or non-negative. For example, three items with startIndex 3 throws
    // "Invalid startIndex".
    if (itemsToLoad != null && itemsToLoad.length != 0) {
      int startIndex = this.startIndex;
      if (startIndex >= 0 && startIndex < itemsToLoad.length) {
        long playPosition = this.playPosition;
        if (playPosition != -1L && playPosition < 0L) {
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(playPosition, "playPosition can not be negative: "));
        } else {
          JSONObject json = new JSONObject();
          long requestId = queue.nextRequestId();
          // The callback is stored under the request id before sending so that the reply can be
          // matched to it.
          queue.statusRequests.put(requestId, callback);

          int sequenceNumber;

          try {
            json.put("requestId", requestId);
            json.put("type", "QUEUE_LOAD");
            JSONArray jsonArray = new JSONArray();

            for (int i = 0; i < itemsToLoad.length; ++i) {
              jsonArray.put(i, itemsToLoad[i].OooOOo());
            }

            json.put("items", jsonArray);
            String repeatModeStr = OauthHelper.repeatModeToString(repeatMode);
            // A null string means the repeat mode has no text form, so the request is rejected.
            if (repeatModeStr == null) {
              throw new IllegalArgumentException("Invalid repeat mode: " + repeatMode);
            } else {
              json.put("repeatMode", repeatModeStr);
              json.put("startIndex", startIndex);
              // -1 leaves out "currentTime"; otherwise milliseconds become seconds, so 1500
              // becomes 1.5.
              if (playPosition != -1L) {
                Pattern pattern = CastMetadataUtils.timePattern;
                json.put("currentTime", playPosition / 1000.0D);
              }
            }
          } catch (JSONException e) {
            queue.sendRequest(requestId, json.toString());
            return;
          }

          try {
            if (this.customData != null) {
              json.put("customData", this.customData);
            }

            sequenceNumber = queue.sequenceNumber;
            // A sequence number of -1 leaves the field out.
            if (sequenceNumber != -1) {
              json.put("sequenceNumber", sequenceNumber);
            }
          } catch (JSONException e) {
            // do nothing
          }

          queue.sendRequest(requestId, json.toString());
        }
      } else {
        throw new IllegalArgumentException(GMAdEventHelper.formatWithValue(startIndex, "Invalid startIndex: "));
      }
    } else {
      throw new IllegalArgumentException("items must not be null or empty.");
    }
  }
}
