/*
 * Reads and writes WebView cookies, detects an image's type and orientation by offering one marked
 * stream to a list of parsers in turn, and supplies small helpers for classifying types, hashing
 * longs and growing capacities. The abstract class implements LoginCallback, so concrete
 * subclasses supply the callback; CommonUtils.executeTask takes one as its callback. Cookie reads
 * use the URL from ActivityHelper.resolveUrl, while writes use the map's keys as cookie URLs.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;

import sdk.callback.LoginCallback;

import parser.ImageTypeParser;

import image.cache.ArrayPool;

import streams.BufferedStreamWrapper;

public abstract class MiscUtils implements LoginCallback {

    /**
     * Returns "" when no cookie matches or any error occurs.
     */
    public static String getCookieValue(Context context) {
        String key = ActivityHelper.resolveUrl("");
        String userId = "";
        try {
            CookieSyncManager.createInstance(context);
            String cookie = CookieManager.getInstance().getCookie(key);
            if (!TextUtils.isEmpty(cookie)) {
                for (String part : cookie.split(";")) {
                    String str = part.trim();
                    if (!TextUtils.isEmpty(str)) {
                        // Only pairs that split into exactly two parts count, so a value
                        // containing '=' is skipped; "a=1; BDUSS=xyz" yields "xyz".
                        String[] items = str.split("=");
                        if (items.length == 2 && items[0].equals("BDUSS")) {
                            userId = items[1];
                            break;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            OauthHelper.logException(e);
        }
        return userId;
    }

    public static void setCookies(Context context, HashMap<String, String> map) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        // An empty map returns before CookieManager is touched.
        if (map.size() == 0) {
            return;
        }

        CookieSyncManager.createInstance(context);
        CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        for (String key : map.keySet()) {
            // Entries with an empty key or value are skipped.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(map.get(key))) {
                instance.setCookie(key, map.get(key));
            }
        }

        // flush writes the in-memory cookies to persistent storage.
        instance.flush();
    }

    public static void logStackTrace(Throwable th) {
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            th.printStackTrace(pw);
            sw.toString();
        } catch (Throwable tr2) {
        }
    }

    /**
     * True for every primitive (including void.class), String, the eight primitive wrappers and
     * Void; e.g. int.class and Integer.class are true, Object.class is false.
     */
    public static boolean isBasicType(Class<?> clazz) {
        if (clazz.isPrimitive()) {
            return true;
        }
        if (clazz.equals(String.class)) {
            return true;
        }
        if (clazz.equals(Integer.class)) {
            return true;
        }
        if (clazz.equals(Long.class)) {
            return true;
        }
        if (clazz.equals(Double.class)) {
            return true;
        }
        if (clazz.equals(Float.class)) {
            return true;
        }
        if (clazz.equals(Boolean.class)) {
            return true;
        }
        if (clazz.equals(Short.class)) {
            return true;
        }
        if (clazz.equals(Character.class)) {
            return true;
        }
        if (clazz.equals(Byte.class)) {
            return true;
        }
        return clazz.equals(Void.class);
    }

    public static ImageHeaderParser$ImageType getImageType(InputStream inputStream, List<ImageTypeParser> list, ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser$ImageType.UNKNOWN;
        }
        // Parsers need mark/reset, so a stream without it is wrapped in a buffered stream that
        // draws buffers from arrayPool.
        if (!inputStream.markSupported()) {
            inputStream = new BufferedStreamWrapper(inputStream, arrayPool);
        }
        // 5242880 bytes (5 MiB) is how far parsers may read before reset must still work.
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageTypeParser imageTypeParser = list.get(i);
            try {
                // The first parser to return something other than UNKNOWN wins; an empty list
                // yields UNKNOWN.
                ImageHeaderParser$ImageType imageHeaderParser$ImageType = imageTypeParser.getType(inputStream);
                if (imageHeaderParser$ImageType != ImageHeaderParser$ImageType.UNKNOWN) {
                    return imageHeaderParser$ImageType;
                }
            } finally {
                // Reset runs even if a parser throws, so each parser starts from the same
                // position; the exception still propagates.
                inputStream.reset();
            }
        }

        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    public static int getImageOrientation(InputStream inputStream, List<ImageTypeParser> list, ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            inputStream = new BufferedStreamWrapper(inputStream, arrayPool);
        }
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageTypeParser imageTypeParser = list.get(i);
            try {
                // -1 signals that the parser found no orientation, so the next one is tried.
                int orientation = imageTypeParser.getOrientation(inputStream, arrayPool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                inputStream.reset();
            }
        }

        return -1;
    }

    public static int hashLong(long value) {
        // Folds the high 32 bits into the low 32; e.g. 0x100000001 gives 1 ^ 1 = 0.
        return (int) (value ^ (value >>> 32));
    }

    public static int calculateCapacity(int oldCapacity, int minCapacity) {
        // A negative minimum means the requested size overflowed int.
        if (minCapacity < 0) {
            throw new AssertionError("cannot store more than MAX_VALUE elements");
        }
        // Grows by about 1.5x plus one: oldCapacity 10 gives 16.
        int newCapacity = (oldCapacity + (oldCapacity >> 1)) + 1;
        if (newCapacity < minCapacity) {
            // If that is too small, the next power of two at or above minCapacity is used:
            // minCapacity 20 gives highestOneBit(19) = 16, shifted to 32.
            newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        // Shifting 2^30 left overflows to a negative value, which is clamped to Integer.MAX_VALUE.
        return newCapacity < 0 ? Integer.MAX_VALUE : newCapacity;
    }
}
