/*
 * Callable whose type picks what it computes: 0 returns an id from a lazily created
 * ChannelIdProvider, 1 returns the active network info, and any other type returns a
 * SharedPreferences file. Nothing runs until call() is invoked, so the caller decides which thread
 * does the work.
 */
package device.token;

import app.util.ProviderFactory;
import util.ChannelIdProvider;
import util.MiscUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.util.concurrent.Callable;

public final class LazyValueSupplier implements Callable {
    public final int type;
    public final Context context;

    public LazyValueSupplier(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final Object call() {
        switch (this.type) {
            case 0: {
                Context context = this.context;
                Class<MiscUtils> lock = MiscUtils.class;
                String id;
                // The whole type 0 lookup holds the MiscUtils class lock, so concurrent calls run
                // one at a time.
                synchronized (lock) {
                    if (context == null) {
                        throw new RuntimeException("Context is null");
                    }
                    // Both checks throw, unlike a provider failure below, which yields null.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        throw new IllegalStateException("Cannot be called from the main thread");
                    }
                    // the provider is created once, even if creation yields null
                    if (MiscUtils.provider == null && !MiscUtils.providerLoaded) {
                        synchronized (lock) {
                            if (MiscUtils.provider == null && !MiscUtils.providerLoaded) {
                                MiscUtils.provider = ProviderFactory.create();
                                MiscUtils.providerLoaded = true;
                            }
                        }
                    }
                    ChannelIdProvider provider = MiscUtils.provider;
                    // A missing provider and an exception from getId both produce null, so callers
                    // cannot tell them apart.
                    if (provider != null) {
                        try {
                            id = provider.getId(context);
                            return id;
                        } catch (Exception e) {
                        }
                    }
                    id = null;
                }
                return id;
            }
            case 1: {
                // Uses the application context's connectivity service; the result is null when no
                // network is active.
                return ((ConnectivityManager) this.context.getApplicationContext().getSystemService("connectivity")).getActiveNetworkInfo();
            }
        }
        // Any type other than 0 or 1 ends here; mode 0 is MODE_PRIVATE.
        return this.context.getSharedPreferences("google_sdk_flags", 0);
    }
}
