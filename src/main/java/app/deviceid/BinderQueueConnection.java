/*
 * Hands a service binder from the binding callback to a waiting caller through a blocking queue.
 * onServiceConnected puts each delivered binder on the queue, and takeBinder polls it once with a
 * five-second timeout. A caller therefore binds with this connection first and then calls
 * takeBinder from a thread that is allowed to block. The taken flag allows one take per instance,
 * and onServiceDisconnected leaves the queue as it is.
 */
package app.deviceid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class BinderQueueConnection implements ServiceConnection {
    /**
     * The queue is unbounded, so put in onServiceConnected does not wait for space; the catch only
     * covers interruption of that put.
     */
    public final LinkedBlockingQueue binderQueue;
    /**
     * Set by the first takeBinder call and not reset here, so a second call on the same instance
     * throws IllegalStateException.
     */
    public boolean taken;
    public final int mode;

    public BinderQueueConnection(int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.taken = false;
                this.binderQueue =  new LinkedBlockingQueue<IBinder>();
                break;
            default:
                this.taken = false;
                this.binderQueue =  new LinkedBlockingQueue<IBinder>();
                break;
        }
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        switch (mode) {
            case 0:
                try {
                    this.binderQueue.put(service);
                } catch (InterruptedException e) {
                }
                break;
            default:
                try {
                    this.binderQueue.put(service);
                } catch (InterruptedException e) {
                }
                break;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        switch (mode) {
            case 0: {
                break;
            }
            case 1: {
                break;
            }
        }
    }

    private final void onBoundHook(ComponentName name) {
    }

    private final void onUnboundHook(ComponentName name) {
    }

    /**
     * Returns the first queued binder, or null if none arrives within five seconds. The flag is
     * set before polling, so an instance that timed out cannot be retried. An interrupt during the
     * wait propagates as InterruptedException.
     */
    public final IBinder takeBinder() throws InterruptedException {
        switch (mode) {
            case 0:
                if (this.taken) {
                    throw new IllegalStateException();
                }
                this.taken = true;
                return (IBinder) this.binderQueue.poll(5, TimeUnit.SECONDS);
            default:
                if (this.taken) {
                    throw new IllegalStateException();
                }
                this.taken = true;
                return (IBinder) this.binderQueue.poll(5, TimeUnit.SECONDS);
        }
    }
}
