/*
 * Singleton client that asks a system content provider whether open device IDs are supported and
 * caches the answer. The cached answer is tied to the provider package's version name, so a newer
 * install forces a fresh query. readValueData turns the provider's cursor into a ValueData.
 * registerChangeReceiver listens for ID-change broadcasts. build and putMetadata read the same six
 * fields as transport-event properties: build gathers the names of null ones and throws if there
 * are any.
 */
package openid2;

import cache.ConfigCache;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.compose.foundation.OooO0O0_2;

import com.alipay.sdk.m.i0.e;

import java.util.Map;

import transport.TransportEvent;
import transport.EncodedPayload;

public final class OpenIdClient {
  public Object udidHolder;
  public Object oaidHolder;
  public Object vaidHolder;
  public Object aaidHolder;
  public Object config;
  public Object receiver;

  /**
   * Volatile so that the double-checked locking in getInstance hands other threads a fully built
   * object.
   */
  public static volatile OpenIdClient instance;

  /**
   * The second null check inside the lock stops two threads that both saw null from each building
   * an instance.
   */
  public static final OpenIdClient getInstance() {
    if (instance == null) {
      synchronized (OpenIdClient.class) {
        if (instance == null) {
          instance = new OpenIdClient();
        }
      }
    }
    return instance;
  }

  /**
   * Each holder is tagged with the name of its identifier.
   */
  public OpenIdClient() {
    udidHolder = new DelayedCallback("udid");
    oaidHolder = new DelayedCallback("oaid");
    vaidHolder = new DelayedCallback("vaid");
    aaidHolder = new DelayedCallback("aaid");
    config = new ConfigCache(2, false);
  }

  /**
   * Leaves all six fields null, unlike the no-argument form.
   */
  public OpenIdClient(int unused) {}

  /**
   * ignoreCache skips only the first shortcut; if the stored version still matches the installed
   * one, the cached answer is returned anyway.
   */
  public boolean isSupported(Context ctx, boolean ignoreCache) {
    Cursor cursor = null;
    boolean bl = true;
    String packageName = null;
    String targetPackageName = null;
    ConfigCache configCache = (ConfigCache) this.config;
    boolean isCached = ((ConfigCache) configCache).isCached();
    // Fast path: any cached answer is returned without touching the package manager, and a null
    // cached value reads as false.
    if (isCached && !ignoreCache) {
      Boolean cachedValue = (Boolean) ((ConfigCache) configCache).value;
      bl = cachedValue != null ? cachedValue.booleanValue() : false;
      return bl;
    }
    PackageManager pm = ctx.getPackageManager();
    if (pm == null) return false;
    Object openDeviceIdAttributionPath = "com.meizu.flyme.openidsdk";
    ProviderInfo pi = pm.resolveContentProvider((String) openDeviceIdAttributionPath, 0);
    // only a system provider is trusted
    if (pi != null && (pi.applicationInfo.flags & 1) != 0) packageName = pi.packageName;
    // Returns false when no provider resolves for the authority or its app lacks the system flag,
    // bit 1 of applicationInfo.flags.
    if (TextUtils.isEmpty(packageName)) return false;
    try {
      // If the lookup fails, the version stays null, which never matches the cache and leads to a
      // fresh query.
      PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
      if (packageInfo != null) {
        targetPackageName = packageInfo.versionName;
      }
    } catch (Exception e0) {
      e0.printStackTrace();
      e0.getMessage();
    }
    // The cached answer is reused only on an exact version match, so cached "8.1" against
    // installed "8.2" queries again.
    if (((ConfigCache) configCache).isCached()) {
      if (TextUtils.isEmpty(targetPackageName)) {
        bl = false;
      } else {
        bl = TextUtils.equals((String) ((ConfigCache) configCache).version, targetPackageName);
      }
      if (bl) {
        "use same version cache, safeVersion : ".concat(String.valueOf(targetPackageName));
        Boolean cachedValue =
            (Boolean) ((ConfigCache) configCache).value;
        return cachedValue != null ? cachedValue.booleanValue() : false;
      }
    }
    ((ConfigCache) configCache).version = targetPackageName;
    // This default covers a failed query or a null cursor; the version is already stored, so this
    // false is cached against it.
    bl = false;
    Uri openDeviceIdUri = Uri.parse("content://com.meizu.flyme.openidsdk/");
    try {
      cursor =
          ctx.getContentResolver() .query(openDeviceIdUri, null, null, new String[] {"supported"}, null);
      if (cursor != null) {
        ValueData valueData = OpenIdClient.readValueData(cursor);
        int code = valueData.code;
        // Any code other than 1000 counts as supported; with 1000, only the value "0" does. For
        // example, (1000, "0") and (500, anything) give true, while (1000, "1") gives false.
        if (1000 != code) {
          code = 1;
        } else {
          code = "0".equals((String) valueData.value) ? 1 : 0;
        }
        if (0 != code) {
          bl = true;
        } else {
          bl = false;
        }
      }
    } catch (Exception ex) {
      ex.getMessage();
    } finally {
      // Closing in finally releases the cursor even when reading it throws.
      if (cursor != null) {
        cursor.close();
      }
    }
    targetPackageName = "query support, result : ".concat(String.valueOf(bl));
    ((ConfigCache) configCache).value = Boolean.valueOf(bl);
    // The result is cached as a Boolean before returning, so the next call without ignoreCache
    // takes the fast path.
    return bl;
  }

  /**
   * Adds one entry to the map held in receiver, and throws IllegalStateException if that map is
   * not set.
   */
  public void putMetadata(String key, String value) {
    Map _this = (Map) receiver;

    if (_this == null) {
      throw new IllegalStateException("Property \"autoMetadata\" has not been set");
    } else {
      _this.put(key, value);
    }
  }

  /**
   * Names are appended in field order, so if only transportName and encodedPayload are null the
   * message reads "Missing required properties: transportName encodedPayload".
   */
  public TransportEvent build() {
    String missingFields = "";
    if ((String) udidHolder == null) {
      missingFields += " transportName";
    }
    if ((EncodedPayload) aaidHolder == null) {
      missingFields += " encodedPayload";
    }
    if ((Long) vaidHolder == null) {
      missingFields = OooO0O0_2.OooOOO0(missingFields, " eventMillis");
    }
    if ((Long) config == null) {
      missingFields = OooO0O0_2.OooOOO0(missingFields, " uptimeMillis");
    }
    if ((Map) receiver == null) {
      missingFields = OooO0O0_2.OooOOO0(missingFields, " autoMetadata");
    }
    // oaidHolder is not checked, so a null there passes straight into the event.
    if (!missingFields.isEmpty()) {
      throw new IllegalStateException("Missing required properties:".concat(missingFields));
    } else {
      TransportEvent tEvent =
          new TransportEvent(
              (String) udidHolder,
              (Integer) oaidHolder,
              (EncodedPayload) aaidHolder,
              (Long) vaidHolder,
              (Long) config,
              (Map) receiver);
      return tEvent;
    }
  }

  /**
   * Being synchronized and checking receiver means repeated calls register at most one receiver;
   * the permission argument accepts only broadcasts from senders that hold it.
   */
  public synchronized void registerChangeReceiver(Context context) {
    if ((e) this.receiver != null) return;
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("com.meizu.flyme.openid.ACTION_OPEN_ID_CHANGE");
    e eVar = new e();
    this.receiver = eVar;
    context.registerReceiver(eVar, intentFilter, "com.meizu.flyme.openid.permission.OPEN_ID_CHANGE", null);
  }

  /**
   * Reads the first row into a ValueData; absent columns keep their defaults, and a closed cursor
   * returns the defaults untouched.
   */
  public static ValueData readValueData(Cursor cursor) {
    int columnPos;

    ValueData vd = new ValueData();
    vd.value = null;
    vd.code = 0;
    // The default expiry is one day ahead: 1000 × 60 × 60 × 24 = 86,400,000 ms.
    vd.expired = System.currentTimeMillis() + 1000L * 60 * 60 * 24;

    if (cursor.isClosed()) {
      return vd;
    }

    cursor.moveToFirst();

    columnPos = cursor.getColumnIndex("value");
    if (columnPos >= 0) {
      vd.value = cursor.getString(columnPos);
    }
    columnPos = cursor.getColumnIndex("code");
    if (columnPos >= 0) {
      vd.code = cursor.getInt(columnPos);
    }
    columnPos = cursor.getColumnIndex("expired");
    if (columnPos >= 0) {
      vd.expired = cursor.getLong(columnPos);
    }

    return vd;
  }
}
