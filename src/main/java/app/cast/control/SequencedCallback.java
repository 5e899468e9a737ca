/*
 * Callback pair that QueueCallbackForwarder implements and wraps. onResult carries an int status
 * and an OperationInfo.
 */
package app.cast.control;

public interface SequencedCallback
{
    void onAck(long j);

    void onResult(long j, int i, OperationInfo operationInfo);
}
