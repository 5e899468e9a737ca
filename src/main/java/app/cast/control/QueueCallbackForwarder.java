/*
 * Wraps a SequencedCallback for a MediaChannel request, using the int sequenceNumber field as a
 * mode. Every mode forwards onAck unchanged. On a result, mode 0 also clears the channel's
 * pendingSeek. Other modes react to result code 2001 by logging a warning with the channel's
 * sequence number and calling onQueueCleared on each progress listener. A null delegate is
 * allowed, and forwarding is then skipped. Mode 0 still clears pendingSeek, while the 2001
 * handling runs only when a delegate exists.
 */
package app.cast.control;

import android.util.Log;

import java.util.Iterator;

import app.cast.controls.MediaQueueCallback;

public final class QueueCallbackForwarder implements SequencedCallback
{
    public final int sequenceNumber;
    public final MediaChannel queue;
    public final SequencedCallback delegate;

    public QueueCallbackForwarder(MediaChannel queue, SequencedCallback delegate, int sequenceNumber)
    {
        this.sequenceNumber = sequenceNumber;
        this.queue = queue;
        this.delegate = delegate;
    }

    @Override
    public void onAck(long j)
    {
        switch (this.sequenceNumber)
        {
            case 0:
                SequencedCallback sequencedCallback = this.delegate;
                if (sequencedCallback != null)
                    sequencedCallback.onAck(j);
                break;
            default:
                SequencedCallback sequencedCallback2 = this.delegate;
                if (sequencedCallback2 != null)
                    sequencedCallback2.onAck(j);
                break;
        }
    }

    @Override
    public void onResult(long j, int i, OperationInfo operationInfo)
    {
        switch (this.sequenceNumber)
        {
            case 0:
                // Cleared before forwarding, even when there is no delegate, so getStreamPosition
                // falls back to the reported status position once the request completes.
                this.queue.pendingSeek = null;
                SequencedCallback sequencedCallback = this.delegate;
                if (sequencedCallback != null)
                    sequencedCallback.onResult(j, i, operationInfo);
                break;
            default:
                SequencedCallback sequencedCallback2 = this.delegate;
                if (sequencedCallback2 != null)
                {
                    // The warning and the onQueueCleared calls run only with a delegate present,
                    // and the code itself is forwarded exactly as received.
                    if (i == 2001)
                    {
                        MediaChannel mediaChannel = this.queue;
                        TaggedLogger logger = mediaChannel.logger;
                        Log.w(logger.tag, logger.format("Possibility of local queue out of sync with receiver queue. Refetching sequence number. Current Local Sequence Number = %d", mediaChannel.sequenceNumber));
                        Iterator it = mediaChannel.sessionManager.session.progressListeners.iterator();
                        while (it.hasNext())
                            ((MediaQueueCallback) it.next()).onQueueCleared();
                        i = 2001;
                    }
                    sequencedCallback2.onResult(j, i, operationInfo);
                }
                break;
        }
    }
}
