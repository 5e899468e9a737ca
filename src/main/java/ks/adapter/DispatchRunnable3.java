/*
 * Runs one of two deferred jobs on whatever thread executes it, chosen by the kind fixed at
 * construction. Kind 0 holds a banner helper, a context and a slot config, loads the ad, then
 * records the load under this class's name. Any other kind holds device callbacks, a namespace and
 * a message. It looks up the namespace's handler under a lock on the shared map and passes the
 * message on, or logs and drops it.
 */
package ks.adapter;

import android.content.Context;

import cast.CastCallbacks;
import cast.CastConnection;
import app.cast.internal.DeviceControllerCallbacks;
import castmedia.MediaMessageHandler;
import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;
import com.google.android.gms.cast.CastDevice;

public final class DispatchRunnable3 implements Runnable {

    /**
     * Selects the branch in run: 0 comes from the banner constructor, 1 from the callbacks
     * constructor, and every value other than 0 takes the message branch.
     */
    public final int kind;
    public final Object target;
    public final Object context;
    public final Object data;
    public DispatchRunnable3(KsBannerAdHelper target, Context context, MediationAdSlotValueSet data) {
        this.kind = 0;
        this.target = target;
        this.context = context;
        this.data = data;
    }

    /**
     * Stores its arguments in rotated fields: callbacks go into context, the namespace into data
     * and the message into target, and run reads them back in that same layout.
     */
    public DispatchRunnable3(DeviceControllerCallbacks target, String context, String data) {
        this.kind = 1;
        this.context = target;
        this.data = context;
        this.target = data;
    }

    // kind 0 loads an ad on the application context; kind 1 delivers a message to the callbacks of its namespace
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.context;
                Context applicationContext = context.getApplicationContext();
                ((KsBannerAdHelper) this.target).loadAd(applicationContext, (MediationAdSlotValueSet) this.data);
                // The application context is fetched again here rather than reused, and the class
                // name is the key the load is recorded under.
                String str = DispatchRunnable3.class.getName();
                ExpressBidHolder.recordLoad(context.getApplicationContext(), str);
                return;
            default:
                DeviceControllerCallbacks deviceControllerCallbacks = (DeviceControllerCallbacks) this.context;
                String str2 = (String) this.data;
                String str3 = (String) this.target;
                CastCallbacks castCallbacks;
                // Locking the device's shared namespace map keeps the lookup consistent with other
                // code that adds or removes handlers under the same monitor.
                synchronized (deviceControllerCallbacks.device.namespaceCallbacks) {
                    castCallbacks = (CastCallbacks) deviceControllerCallbacks.device.namespaceCallbacks.get(str2);
                }
                if (castCallbacks != null) {
                    final CastDevice castDevice = deviceControllerCallbacks.device.castDevice;
                    ((MediaMessageHandler) castCallbacks).handleMessage(str3);
                } else {
                    // A missing handler is not an error; the message is logged with its namespace
                    // and dropped.
                    CastConnection.logger.log("Discarded message for unknown namespace '%s'", new Object[]{str2});
                }
        }
    }
}
