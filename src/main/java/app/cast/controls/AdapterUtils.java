/*
 * Gathers static helpers for the cast controls and the ad adapter layer: two setting lookups
 * cached through TimedCache, a key built from a cipher's block size and a seed string, zoom-level
 * ordering checks, conversion of bytes to escaped text, an API-level check, and the choice between
 * a plugin loader function and an OriginLoader. The helpers do not call one another.
 * loadGdtAdapter also writes the static Logger2.canLog flag on every call.
 */
package app.cast.controls;

import ad.bridge.OriginLoader;

import ad.gdt.nativead.ConfigOrUtdidCallable;

import app.config.SdkConfig;
import app.dynamite.DynamiteModuleLoader;
import app.holder.Logger2;
import app.injection.AppContext;

import cache.handler.ResourceSource;

import device.token.LazyValueSupplier;
import device.token.TimedCache;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBridgeWrapper;
import com.google.android.gms.internal.cast.oO0000O;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import javax.crypto.Cipher;

public abstract class AdapterUtils {


  public static String getSetting(AppContext application, Context context) {

    // Reads the value through TimedCache with a one-day lifetime and a three-second bound, and
    // passes the remaining numbers and flags straight through. Only the application context is
    // handed on, or null when context is null.
    return (String) TimedCache.getOrLoad(
      3,
      1L, TimeUnit.DAYS,
      new DynamiteModuleLoader(3),
      new ConfigOrUtdidCallable(application, context == null ? null : context.getApplicationContext()),
      true,
      3L, TimeUnit.SECONDS,
      application, false
    );
  }

    /**
     * Fills a buffer of twice the cipher's block size from the code points of str, taken
     * cyclically and masked to 7 bits. Each byte of the second half is then ANDed with bytes[0],
     * and that half becomes the key. A block size of 0 returns an empty array.
     */
    public static byte[] generateRandomKey(final Cipher cipher, String str) {

        final SecureRandom random = new SecureRandom();
        int blockSize = cipher.getBlockSize();
        byte[] bytes = new byte[2 * blockSize];
        byte[] key = new byte[blockSize];
        // A null or empty str is replaced by the decimal text of a random double, so str.length()
        // is never zero in the modulo below.
        if (TextUtils.isEmpty(str)) str = String.valueOf(random.nextDouble());
        random.nextBytes(key);
        for (int i = 0; i < bytes.length; ++i) {
            bytes[i] = (byte) str.codePointAt(i % str.length());
            bytes[i] &= 0x7f;
            // For example, with block size 16 and str "ab", the bytes alternate 0x61 and 0x62.
            // From index 16 on they become 0x61&0x61=0x61 and 0x61&0x62=0x60.
            if (i >= blockSize) bytes[i] = (byte) (bytes[0] & bytes[i]);
        }
        // Overwrites all blockSize bytes of key, so every returned value lies in 0..0x7f.
        System.arraycopy(bytes, blockSize, key, 0, blockSize);
        return key;
    }

      /**
       * Requires strict ordering minimum < medium < maximum, so equal values also throw. The
       * minimum/medium check runs first, so its message wins when both fail.
       */
      public static void validateZoomLevels
            (float minimumZoomLevel,
             float mediumZoomLevel,
             float maximumZoomLevel)
      {
        if(minimumZoomLevel >= mediumZoomLevel) {
          throw new IllegalArgumentException(
            "Minimum zoom has to be less than Medium zoom." +
            " Call setMinimumZoom() with a more appropriate value");
        }

        if(mediumZoomLevel >= maximumZoomLevel) {
          throw new IllegalArgumentException(
            "Medium zoom has to be less than Maximum zoom." +
            " Call setMaximumZoom() with a more appropriate value");
        }
      }


    /**
     * Uses OooO0oO() as the byte count and OooO0o0(i) as the byte at i, producing C-style escapes:
     * named escapes for control and quote characters, the byte itself for 0x20..0x7e, and three
     * octal digits otherwise.
     */
    public static String escapeBytes(oO0000O collection) {
        // The capacity is only a starting size; escapes make the output longer than the byte
        // count.
        StringBuilder sb = new StringBuilder(collection.OooO0oO());
        for(int i = 0; i < collection.OooO0oO(); i++) {
            byte b = collection.OooO0o0(i);
            switch (b) {
                case '\n': sb.append("\\n" ); break;
                case '\r': sb.append("\\r" ); break;
                case '\t': sb.append("\\t" ); break;
                case  11 : sb.append("\\v" ); break; // vertical tab
                case  12 : sb.append("\\f" ); break; // form feed
                case '\b': sb.append("\\b" ); break; // backspace
                case  7  : sb.append("\\a" ); break; // bell
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\\'"); break;
                case '\"': sb.append("\\\""); break;
                default:
                    if (b >= 0x20 && b <= 0x7e) { // Printable ASCII chars
                        sb.append((char) b);
                    } else { // Use octal
                        sb.append('\\');
                        // The masks keep only the byte's own eight bits despite sign extension.
                        // For example, 0xE9 (-23) gives 3, 5, 1, so "\351", and 0x01 gives "\001".
                        sb.append((char) ('0' + ((b >>> 6) & 3)));
                        sb.append((char) ('0' + ((b >>> 3) & 7)));
                        sb.append((char) ('0' + (b & 7)));
                    }
                    break;
            }
        }
        return sb.toString();
    }


    /**
     * API level 26 is Android 8.0.
     */
    public static boolean isApiLevel26OrHigher() {
        return Build.VERSION.SDK_INT >= 26;
    }


    public static void loadGdtAdapter(Context context, MediationAdSlotValueSet mediationAdSlotValueSet, Function function, AdnAdapterBaseFunction adnAdapterBaseFunction, OriginLoader originLoader) {
        // The plugin path is chosen only when the extra object's "load_type" equals
        // "load_plugin_gdt_adapter_v2". A missing slot, a missing map or a null value compares as
        // not equal. A non-String value throws ClassCastException.
        boolean equals = TextUtils.equals(mediationAdSlotValueSet == null || mediationAdSlotValueSet.getExtraObject() == null ? "" : (String) mediationAdSlotValueSet.getExtraObject().get("load_type"), "load_plugin_gdt_adapter_v2");
        boolean usePlugin = function != null && equals;
        // Logging is enabled only when "load_can_log" is a Boolean true; any other case sets it to
        // false.
        Logger2.canLog = !(mediationAdSlotValueSet == null || mediationAdSlotValueSet.getExtraObject() == null) && (mediationAdSlotValueSet.getExtraObject().get("load_can_log") instanceof Boolean) && ((Boolean) mediationAdSlotValueSet.getExtraObject().get("load_can_log")).booleanValue();
        boolean loaded = false;
        if (usePlugin) {
            if (context != null && function != null) {
                SparseArray<Object> sparseArray = new SparseArray<>();
                sparseArray.put(-99999987, 20000);
                sparseArray.put(-99999985, null);
                // The integer keys and values are passed to function as they are; an
                // AdnAdapterBridgeWrapper is unwrapped to its getBridge() result first.
                sparseArray.put(10010, adnAdapterBaseFunction instanceof AdnAdapterBridgeWrapper ? ((AdnAdapterBridgeWrapper) adnAdapterBaseFunction).getBridge() : adnAdapterBaseFunction);
                sparseArray.put(10011, "gdt");
                sparseArray.put(10000, context);
                function.apply(sparseArray);
                loaded = true;
            }
        }
        // Falls back to originLoader whenever the plugin call did not happen, including when
        // context is null. If function.apply throws, the exception propagates and no fallback
        // runs.
        if (!loaded || !usePlugin) {
            originLoader.useOriginLoader();
        }

    }

  public static String getCachedSetting(AppContext app, Context context) {
    // When settings are disabled, "" is returned without touching the cache.
    if (!SdkConfig.getInstance().settingsEnabled) {
      return "";
    }

    // Uses a one-day lifetime with a 200 ms bound, passing the application context, or null.
    return (String) TimedCache.getOrLoad(
      1,
      1L, TimeUnit.DAYS,
      new ResourceSource(3),
      new LazyValueSupplier(context == null ? null : context.getApplicationContext(), 0),
      true,
      200L, TimeUnit.MILLISECONDS,
      app, true
    );
  }
}
