/*
 * Packs one of two unrelated deferred jobs into a Runnable, chosen by the constructor that set
 * kind. One loads a draw ad through a KsInitializer. The other hands an incoming cast message to
 * the callback registered for its namespace. The three Object fields mean different things for
 * each kind, so each branch of run casts them back to the types its constructor accepted.
 */
package ks.adapter;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;
import com.google.android.gms.cast.CastDevice;

import app.cast.control.CastClientImpl;
import app.cast.internal.CastCallback;
import castmedia.MediaMessageClient;

public final class DispatchRunnable implements Runnable {
  // 0 initializes the draw ad, 1 dispatches a cast message
  public final int kind;
  /**
   * For kind 1, initializer holds the message text, source holds the cast client and extra holds
   * the namespace.
   */
  public final Object initializer;
  public final Object source;
  public final Object extra;

  public DispatchRunnable(KsInitializer initializer, Context source, MediationAdSlotValueSet extra) {
    kind = 0;
    this.initializer = initializer;
    this.source = source;
    this.extra = extra;
  }

  @Override public void run() {
    switch (kind) {
      case 0:
        final Context context = (Context) source;
        // The draw ad is loaded with the application context rather than the given context, and
        // that application context is then registered under this class's name.
        final Context applicationContext = context.getApplicationContext();
        ((KsInitializer) initializer).loadDrawAd(applicationContext, (MediationAdSlotValueSet) extra);

        final String name = DispatchRunnable.class.getName();
        ClassNameRegistry.register(context.getApplicationContext(), name);
        break;

      default:
        CastCallback callback;
        final CastDevice castDevice;

        // The callbacks map is read under its own monitor, and the callback runs only after the
        // lock is released.
        synchronized (((CastClientImpl) source).messageReceivedCallbacks) {
          callback = (CastCallback) ((CastClientImpl) source).messageReceivedCallbacks.get((String) extra);
        }

        if (callback != null) {
          castDevice = ((CastClientImpl) source).castDevice;
          ((MediaMessageClient) callback).onMessageReceived((String) initializer);
          return;
        }

        // A message whose namespace has no registered callback is only logged, then dropped.
        CastClientImpl.logger
          .d("Discarded message for unknown namespace '%s'", (String) extra);
    }
  }

  public DispatchRunnable(
          CastClientImpl source,
          String extra,
          String initializer
  ) {
    kind = 1;
    this.source = source;
    this.extra = extra;
    this.initializer = initializer;
  }
}
