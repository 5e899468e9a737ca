/*
 * Static helpers for an in-app sharing and login flow. They read and write the "yd_share_data"
 * preferences file, build a CookieHolder from the device id, and pick an external activity whose
 * package name and signature match a trusted table. They also decode drawables, build
 * "resultStatus" strings, map language codes to locales and classify MIME types and URLs.
 * createRecord is serialized on LOCK and lazily creates the shared ApiClientInfo.
 */
package app.share;

import app.callback.CookieHolder;

import app.util.ActivityHelper;
import app.util.OauthHelper;

import app.encoding.StringBytes;

import app.text.StringUtils2;

import config.KeyMap;

import app.storage.CommonUtils;

import app.helper.GMAdEventHelper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.zip.Adler32;

public abstract class ShareUtils {

    /**
     * Monitor held for the whole of createRecord.
     */
    public static final Object LOCK = new Object();
    public static String cachedKey;

    public static CookieHolder cachedInfo;
    public static boolean initialized;


    /**
     * Reads from the same file that saveString and saveEndTime write to; a missing key gives "".
     */
    public static String getShareString(Context context, String key) {
        return context.getSharedPreferences("yd_share_data", 0).getString(key, "");
    }

    /**
     * Creates the ApiClientInfo singleton with double-checked locking on its own lock, then reads
     * its cached device id or computes one while holding the info's monitor. Returns null for a
     * null context or an empty id. The record's id and key share one generated value, value holds
     * the device id, and time is the current time.
     */
    public static CookieHolder createRecord(Context context) {
        if (context != null) {
            synchronized (LOCK) {
                if (ApiClientInfo.instance == null) {
                    synchronized (ApiClientInfo.lock) {
                        if (ApiClientInfo.instance == null) {
                            ApiClientInfo created = new ApiClientInfo(context);
                            ApiClientInfo.instance = created;
                            created.init();
                        }
                    }
                }

                ApiClientInfo info = ApiClientInfo.instance;
                String deviceId;
                synchronized (info) {
                    deviceId = info.deviceId;
                    if (deviceId == null) {
                        deviceId = info.getDeviceId();
                    }
                }

                if (!StringUtils2.isEmpty(deviceId)) {
                    String trimmed = deviceId;
                    // Only one trailing newline is removed, so "abc\n" becomes "abc".
                    if (deviceId.endsWith("\n")) {
                        trimmed = deviceId.substring(0, deviceId.length() - 1);
                    }

                    CookieHolder record = new CookieHolder();
                    record.id = "";
                    record.key = "";
                    record.tag = "";
                    record.value = "";
                    record.time = 0L;
                    long now = System.currentTimeMillis();
                    record.id = record.key = CommonUtils.generateDeviceId();
                    record.time = now;
                    record.tag = "";
                    record.value = trimmed;
                    computeChecksum(record);
                    return record;
                }
            }
        }

        return null;
    }


    /**
     * Queries activities for the resolved action and builds an explicit intent for each one.
     * Activities are skipped if they need a permission this process lacks, or if their package
     * signature matches no trusted pattern. Candidates from this app's own package are skipped
     * too.
     */
    public static Intent findMatchingIntent(Context context, LinkedHashMap packagePatterns, boolean alternate) {
        String action = ActivityHelper.resolveAction("");
        List<ResolveInfo> resolved = context.getPackageManager().queryIntentActivities(new Intent(action), 32);
        if (resolved != null && resolved.size() != 0) {
            ArrayList<Intent> candidates = new ArrayList<>();
            try {
                for (ResolveInfo info : resolved) {
                    ActivityInfo activityInfo = info.activityInfo;
                    String permission = activityInfo.permission;
                    Intent intent = new Intent(action);
                    intent.setClassName(activityInfo.packageName, activityInfo.name);
                    intent.addFlags(32);
                    // A non-zero check result means the permission is not granted.
                    if (!TextUtils.isEmpty(permission) && context.checkCallingOrSelfPermission(permission) != 0) {
                        continue;
                    }

                    String packageName = intent.getComponent().getPackageName();
                    if (TextUtils.isEmpty(packageName)) {
                        continue;
                    }

                    // Maps package-name regular expressions to expected signature strings; the
                    // first pattern that matches both name and signature decides the outcome.
                    HashMap trusted = KeyMap.decodedValues;
                    String signature = ActivityHelper.getSignature(context, packageName);
                    if (TextUtils.isEmpty(signature)) {
                        continue;
                    }

                    // Keep only packages whose name pattern and signature match a trusted entry.
                    for (String pattern : (Set<String>) trusted.keySet()) {
                        if (packageName.matches(pattern) && signature.equals(trusted.get(pattern))) {
                            if (!context.getPackageName().equals(intent.getComponent().getPackageName())) {
                                candidates.add(intent);
                            }
                            break;
                        }
                    }
                }

                // Return the first candidate in the order of the requested patterns.
                for (String pattern : (Set<String>) packagePatterns.keySet()) {
                    for (Intent intent : candidates) {
                        String packageName = intent.getComponent().getPackageName();
                        if (!TextUtils.isEmpty(packageName) && packageName.matches(pattern)) {
                            return intent;
                        }
                    }
                }
            } catch (Throwable e) {
                OauthHelper.logException(e);
            }
        }

        return null;
    }

    /**
     * Treats the decoded bytes as a 480-dpi image so BitmapFactory scales it to the device's
     * densityDpi. On a failure the stream is closed and the drawable built so far is returned,
     * which is null if the failure came before it was created.
     */
    public static BitmapDrawable decodeDrawable(Context context, String encoded) {
        BitmapDrawable drawable = null;
        ByteArrayInputStream stream = null;

        try {
            stream = new ByteArrayInputStream(StringBytes.toBytes(encoded));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDensity = 480;
            options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
            Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
            drawable = new BitmapDrawable(context.getResources(), bitmap);
        } catch (Throwable e) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Throwable closeError) {
                    return drawable;
                }
            }

            return drawable;
        }

        try {
            stream.close();
        } catch (Throwable e) {
        }

        return drawable;
    }


    /**
     * Builds a status 6001 result with an empty result part.
     */
    public static String getCancelledMessage() {
        return formatResult(6001, "用户取消", "");
    }

    // The checksum is computed but not stored.
    public static void computeChecksum(CookieHolder record) {
        String text = (String) record.value
                + (String) record.key
                + record.time
                + (String) record.tag
                + (String) record.id;
        boolean empty = StringUtils2.isEmpty(text);
        if (!empty) {
            Adler32 adler = new Adler32();
            adler.reset();
            byte[] bytes = text.getBytes();
            adler.update(bytes);
            adler.getValue();
        }
    }

    /**
     * Builds "resultStatus={status};memo={memo};result={" and passes it to appendTail with the
     * result and the closing brace. For example, status 6001 and memo "m" give
     * "resultStatus={6001};memo={m};result={".
     */
    public static String formatResult(int status, String memo, String result) {
        StringBuilder builder = new StringBuilder();
        builder.append("resultStatus={");
        builder.append(status);
        builder.append("};memo={");
        builder.append(memo);
        builder.append("};result={");
        return GMAdEventHelper.appendTail(builder, result, "}");
    }

    /**
     * apply writes asynchronously, so a read right after may still see the value cached in memory.
     */
    public static void saveEndTime(Context context, long endTime) {
        SharedPreferences.Editor editor = context.getSharedPreferences("yd_share_data", 0).edit();
        editor.putLong("timeend", endTime).apply();
    }

    public static void saveString(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("yd_share_data", 0).edit();
        editor.putString(key, value).apply();
    }

    /**
     * Codes 0 to 11 select a locale; any other code falls back to the same locale as 0.
     */
    public static Locale localeFor(int language) {
        Locale locale;
        switch (language) {
            case 0:
                locale = Locale.CHINESE;
                break;
            case 1:
                locale = Locale.TRADITIONAL_CHINESE;
                break;
            case 2:
                locale = Locale.ENGLISH;
                break;
            case 3:
                locale = Locale.KOREA;
                break;
            case 4:
                locale = Locale.GERMANY;
                break;
            case 5:
                locale = Locale.FRANCE;
                break;
            case 6:
                locale = Locale.JAPAN;
                break;
            case 7:
                locale = new Locale("vi");
                break;
            case 8:
                locale = new Locale("es", "ES");
                break;
            case 9:
                locale = new Locale("pt", "PT");
                break;
            case 10:
                locale = new Locale("ar", "AE");
                break;
            case 11:
                locale = new Locale("ru", "rRU");
                break;
            default:
                locale = Locale.CHINESE;
        }

        return locale;
    }

    public static String fileNameFromUrl(String url) {
        String name = "";
        try {
            int index = url.lastIndexOf("/");
            if (index != -1) {
                index++;
                name = url.substring(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return name;
    }

    /**
     * Case-sensitive prefix test; null and empty give false.
     */
    public static boolean isContentUri(String uri) {
        boolean result;
        if (TextUtils.isEmpty(uri)) {
            result = false;
        } else {
            result = uri.startsWith("content://");
        }

        return result;
    }

    /**
     * Prefix test, so any "audio..." string matches; null gives false.
     */
    public static boolean isAudioMime(String mime) {
        boolean result;
        if (mime != null && mime.startsWith("audio")) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Only the two exact spellings match; "image/Gif" does not.
     */
    public static boolean isGifMime(String mime) {
        boolean result;
        if (mime != null && (mime.equals("image/gif") || mime.equals("image/GIF"))) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public static boolean isHttpUrl(String url) {
        boolean result;
        if (TextUtils.isEmpty(url)) {
            result = false;
        } else {
            result = url.startsWith("http");
            if (!result) {
                result = url.startsWith("https");
            }
        }

        return result;
    }

    /**
     * Prefix test on "video"; null gives false.
     */
    public static boolean isVideoMime(String mime) {
        boolean result;
        if (mime != null && mime.startsWith("video")) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Prefix test on "image"; null gives false.
     */
    public static boolean isImageMime(String mime) {
        boolean result;
        if (mime != null && mime.startsWith("image")) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * True for strings starting with one of three bitmap MIME prefixes; null or empty give false.
     */
    public static boolean isBitmapMime(String mime) {
        boolean result;
        if (TextUtils.isEmpty(mime)) {
            result = false;
        } else {
            result = mime.startsWith("image/bmp");
            if (!result) {
                result = mime.startsWith("image/x-ms-bmp");
            }

            if (!result) {
                result = mime.startsWith("image/vnd.wap.wbmp");
            }
        }

        return result;
    }

    // Retries the compare-and-set as long as the field still holds the expected value.
    public static boolean casWithRetry(AtomicReferenceFieldUpdater updater, Object target, Object expected, Object update) {
        do {
            // Returns false as soon as another thread has replaced the expected value.
            if (updater.compareAndSet(target, expected, update)) {
                return true;
            }
        } while (updater.get(target) == expected || updater.get(target) == expected);

        return false;
    }
}
