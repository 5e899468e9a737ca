/*
 * Static helpers built around the WebView CookieManager, plus Base64, hashing, string and
 * screen-size helpers. getCookie and setCookie call initCookieManager on first use when
 * ApiKey.enabled is set and an application context exists. That setup runs once and shares
 * cookieManager, preferences, cookieManagerReady and cookieEnabled with them; it also queues a
 * PrefsLoadTask that fills targetCookie from preferences. setCookiesFromHeaders passes response
 * Set-Cookie values through setCookie. The display helpers combine system dimension resources and
 * display metrics: getAppContentHeight subtracts the status bar and navigation bar heights from
 * the real screen height.
 */
package app.callback;

import ad.gdt.nativead.ActionRunnable;
import app.context.AppContextHolder;
import app.text.Base64Tables;
import config.ApiKey;
import rom.RomBrandKeywords;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import anet.channel.thread.ThreadPoolExecutorFactory;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public abstract class CookieUtils {

    /**
     * Cached singleton from CookieManager.getInstance(); only assigned inside initCookieManager,
     * so it is only usable after cookieManagerReady is true.
     */
    public static CookieManager cookieManager;

    /**
     * Set to true at the end of initCookieManager whether setup succeeded or failed, so setup is
     * attempted at most once; no shown code resets it.
     */
    public static volatile boolean cookieManagerReady = false;

    /**
     * Cleared when CookieManager setup throws, after which getCookie returns null and setCookie
     * does nothing.
     */
    public static boolean cookieEnabled = true;

    public static boolean initialized = false;

    /**
     * Default shared preferences, assigned before PrefsLoadTask is queued so that the task can
     * read them.
     */
    public static SharedPreferences preferences;

    /**
     * Volatile one-way switch: once AppCompat is found missing, every later getCompatDrawable call
     * skips straight to ResourcesCompat.
     */
    public static volatile boolean drawableCompatEnabled = true;

    /**
     * Filled asynchronously by PrefsLoadTask from the "networksdk_target_cookie_name" preference;
     * stays null when that preference is absent or empty.
     */
    public static CookieHolder targetCookie = null;

    public static boolean cookieSyncPending = false;

    /**
     * Loads a drawable through AppCompat, wrapping themeContext in the given theme when there is
     * one. It falls back to ResourcesCompat with the supplied theme or themeContext's own theme
     * when AppCompat is disabled, missing or the resource is not found.
     */
    public static Drawable getCompatDrawable(Context context, Context themeContext, int resId, Resources.Theme theme) {
        try {
            if (drawableCompatEnabled) {
                return AppCompatResources.getDrawable(theme != null ? new ContextThemeWrapper(themeContext, theme) : themeContext, resId);
            }
        } catch (NoClassDefFoundError e) {
            // AppCompat is not available, use ResourcesCompat from now on
            drawableCompatEnabled = false;
        } catch (IllegalStateException e) {
            // An IllegalStateException for the caller's own package is propagated; for a drawable
            // from another package, ContextCompat is tried instead without any theme wrapper.
            if (context.getPackageName().equals(themeContext.getPackageName())) {
                throw e;
            }else{
                return ContextCompat.getDrawable(themeContext, resId);
            }
        } catch (Resources.NotFoundException e) {
            // ignore
        }
        if (theme == null) {
            theme = themeContext.getTheme();
        }
        return ResourcesCompat.getDrawable(themeContext.getResources(), resId, theme);
    }

    /**
     * Encodes every 3 input bytes as 4 table characters and pads the last group with '='. Example:
     * 5 bytes give div=1 and a remainder, so the output is 8 bytes: 4 characters for the first
     * three bytes, then 3 characters and one '='.
     */
    public static byte[] base64Encode(final byte[] data) {
        int len = data.length;

        int div = len / 3;
        boolean rem = len % 3 > 0;

        byte[] result = new byte[rem ? 4 * div + 4 : 4 * div];

        byte[] trans = Base64Tables.encodeTable;

        int dataIndex = 0;
        int i = 0;

        // Starts at -1 and is only ever decremented, so the check below stays false for any input
        // that fits in an array, and no newline is written; the result array leaves no room for
        // one.
        int lineLen = -1;

        while(dataIndex <= len - 3) {

            int val = ((int)data[dataIndex++] & 0xFF) << 16 |
                    (((int)data[dataIndex++] & 0xFF) << 8) |
                    ((int)data[dataIndex++] & 0xFF);

            result[i++] = trans[(int)(val >> 18) & 0x3F];
            result[i++] = trans[(int)(val >> 12) & 0x3F];
            result[i++] = trans[(int)(val >> 6) & 0x3F];
            result[i++] = trans[(int)val & 0x3F];

            // need to embed a newline at the correct interval
            lineLen--;
            if(lineLen == 0) {
                result[i++] = (byte)'\n';
                lineLen = 19;
            }
        }

        // handle remaining
        if(dataIndex == len - 1) {

            // One leftover byte is shifted left by 4 to make 12 bits, which fill exactly two 6-bit
            // characters, followed by two '=' characters.
            int val = ((int)data[dataIndex++] & 0xFF) << 4;

            result[i++] = trans[(int)(val >> 6) & 0x3F];
            result[i++] = trans[(int)val & 0x3F];
            result[i++] = (byte)'=';
            result[i++] = (byte)'=';

        } else if(dataIndex == len - 2) {

            // Two leftover bytes are placed at bits 10 and 2 to make 18 bits, which fill three
            // 6-bit characters, followed by one '='.
            int val = ((int)data[dataIndex++] & 0xFF) << 10;
            val |= ((int)data[dataIndex++] & 0xFF) << 2;

            result[i++] = trans[(int)(val >> 12) & 0x3F];
            result[i++] = trans[(int)(val >> 6) & 0x3F];
            result[i++] = trans[(int)val & 0x3F];
            result[i++] = (byte)'=';
        }

        return result;
    }

    public static String base64EncodeAscii(final byte[] data) {
        try {
            return new String(base64Encode(data), "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Decodes with a fast path for clean 4-character groups and a state machine for skipped
     * characters and padding. States 0 to 3 count the characters collected in the current group;
     * state 4 means one '=' was seen after two characters, and state 5 means padding is complete.
     * After that, only skippable characters are allowed.
     */
    public static byte[] base64Decode(final byte[] data) {
        int len = data.length;

        // Upper bound on output size; the array is trimmed at the end. Example: "QQ==" gives a
        // capacity of 3, but only 1 byte is decoded.
        int capacity = len * 3 / 4;
        byte[] result = new byte[capacity];

        // table values: -1 = character to skip, -2 = padding '='
        int[] trans = Base64Tables.decodeTable;

        int i = 0;
        int index = 0;

        int val = 0;
        int state = 0;

        while(index < len) {

            if(state == 0) {
                // fast path for complete groups of four characters
                while(index + 4 <= len) {
                    val =       trans[data[index] & 0xFF] << 18;
                    val = val | trans[data[index + 1] & 0xFF] << 12;
                    val = val | trans[data[index + 2] & 0xFF] << 6;
                    // Any negative table entry sets the sign bit of the combined value, so a
                    // single negative check catches a skip or padding character anywhere in the
                    // group and hands it to the slower state machine.
                    val = val | trans[data[index + 3] & 0xFF];

                    //invalid check
                    if(val < 0)
                        break;

                    result[i + 2] = (byte)val;
                    result[i + 1] = (byte)(val >> 8);
                    result[i] = (byte)(val >> 16);
                    i = i + 3;
                    index = index + 4;
                }

                if(index >= len)
                    break;
            }

            int nch = trans[data[index++] & 0xFF];
            switch(state) {

                case 0:
                    if(nch < 0) {
                        if(nch != -1)
                            throw new IllegalArgumentException("bad base-64");
                    }
                    else {
                        val = nch;
                        state++;
                    }
                    break;

                case 1:
                    if(nch < 0){
                        if(nch != -1)
                            throw new IllegalArgumentException("bad base-64");
                    }
                    else {
                        val = (val << 6) | nch;
                        state++;
                    }
                    break;

                case 2:
                    if(nch >= 0) {
                        val = (val<<6) | nch;
                        state++;
                    }
                    else if(nch == -2) {
                        // Two characters followed by '=' carry 12 bits; the top 8 bits form one
                        // byte, and the low 4 bits are padding bits that are discarded.
                        result[i++] = (byte)(val >> 4);
                        state = 4;
                    }
                    else if(nch != -1)
                        throw new IllegalArgumentException("bad base-64");

                    break;

                case 3:
                    if(nch >= 0) {
                        val = (val<<6) | nch;
                        result[i + 2] = (byte)val;
                        result[i + 1] = (byte)(val >> 8);
                        result[i] = (byte)(val >> 16);
                        i+=3;
                        state = 0;
                    }
                    else if(nch == -2) {
                        // Three characters followed by '=' carry 18 bits, which yield two bytes;
                        // the low 2 bits are discarded.
                        result[i + 1] = (byte)(val >> 2);
                        result[i] = (byte)(val >> 10);
                        i+=2;
                        state = 5;
                    }
                    else if(nch != -1)
                        throw new IllegalArgumentException("bad base-64");
                    break;

                case 4:
                    if(nch == -2)
                        state++;
                    else if(nch != -1)
                        throw new IllegalArgumentException("bad base-64");
                    break;

                case 5:
                    if(nch != -1)
                        throw new IllegalArgumentException("bad base-64");
                    break;
            }
        }

        // flush a group left open at the end of input
        if(state == 1 || state == 4)
            throw new IllegalArgumentException("bad base-64");
        else if(state == 2) {
            result[i++] = (byte)(val >> 4);
        }
        else if(state == 3) {
            result[i] = (byte)(val >> 10);
            result[i + 1] = (byte)(val >> 2);
            i+=2;
        }

        // Trims to the bytes actually written when padding or skipped characters made the output
        // shorter than len*3/4.
        if(i != capacity) {
            byte[] tmp = new byte[i];
            System.arraycopy(result, 0, tmp, 0, i);
            result = tmp;
        }

        return result;
    }

    /**
     * Returns null while disabled, before a context is available, or after setup failed. Read
     * failures are logged and also yield null. In every case where cookieManager is queried, an
     * ActionRunnable carrying the URL and result is queued on the cookie monitor executor.
     */
    public static synchronized String getCookie(String url) {
        if (!ApiKey.enabled) {
            return null;
        }
        if (!cookieManagerReady && AppContextHolder.appContext != null) {
            initCookieManager(AppContextHolder.appContext);
        }
        if (cookieManagerReady) {
            if (cookieEnabled) {
                String cookies = null;
                try {
                    cookies = cookieManager.getCookie(url);
                } catch (Throwable e) {
                    anet.channel.util.ALog.e("anet.CookieManager", "get cookie failed. url=" + url, null, e);
                }
                ThreadPoolExecutorFactory.submitCookieMonitor(new ActionRunnable(1,url,false,cookies));
                return cookies;
            }
        }
        return null;
    }

    public static synchronized void setCookie(String url, String cookie) {
        if (!ApiKey.enabled) {
            return;
        }
        if (!cookieManagerReady && AppContextHolder.appContext != null) {
            initCookieManager(AppContextHolder.appContext);
        }
        if (cookieManagerReady) {
            if (cookieEnabled) {
                try {
                    cookieManager.setCookie(url, cookie);
                    // Flushes after each write so that the cookie is persisted immediately rather
                    // than only on a later flush.
                    cookieManager.flush();
                } catch (Throwable e) {
                    anet.channel.util.ALog.e("anet.CookieManager", "set cookie failed.", null, e, "url", url);
                }

            }
        }

    }

    /**
     * Synchronized with getCookie and setCookie, so concurrent first calls set up the manager only
     * once. It logs the elapsed setup time in milliseconds.
     */
    public static synchronized void initCookieManager(Context context) {
        if (!ApiKey.enabled) {
            return;
        }
        if (cookieManagerReady) {
            return;
        }
        try {
            long cost = System.currentTimeMillis();

            cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            preferences =  PreferenceManager.getDefaultSharedPreferences(context);

            // Queued only after preferences has been assigned, because the task reads
            // CookieUtils.preferences.
            ThreadPoolExecutorFactory.submitCookieMonitor(new PrefsLoadTask(0));

            anet.channel.util.ALog.e("anet.CookieManager", "CookieManager setup.", null, "cost", (System.currentTimeMillis() - cost));
        } catch (Throwable e) {
            cookieEnabled = false;
            anet.channel.util.ALog.e("anet.CookieManager", "Cookie Manager setup failed!!!", null, e);
        }
        // Reached after both success and failure, so a failed setup is never retried. Callers then
        // see cookieEnabled set to false.
        cookieManagerReady = true;

    }

    /**
     * Renders a list as lines between braces, and a nested list is rendered recursively in place.
     * Example: [1, [2]] becomes "\n{\n 1 ,\n \n{\n 2 ,\n }}".
     */
    public static String formatList(List list) {
        if(list == null) {
            return "list is null";
        }
        if(list.isEmpty()) {
            return "list is empty";
        }
        StringBuilder stringBuilder = new StringBuilder("\n{\n ");

        for (Object item : list) {
            if (item instanceof List) {
                stringBuilder.append(formatList((List) item));
                continue;
            }
            stringBuilder.append(String.valueOf(item)).append(" ,\n ");
        }
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    /**
     * Returns null for blank input or any exception. Otherwise it returns the SHA-1 of the UTF-8
     * bytes as 40 lowercase hex digits, two per digest byte.
     */
    public static String sha1Hex(String str) {
        try {
            if (isBlank(str)) {
                return null;
            }
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            sha1.update(str.getBytes("UTF-8"));
            byte[] doneBytes = sha1.digest();
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < doneBytes.length; i++) {
                stringBuilder.append(String.format("%02x", doneBytes[i]));
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static Object firstNonNull(Object a, Object b) {
        if (a != null) {
            return a;
        }
        if (b != null) {
            return b;
        }
        throw new NullPointerException("Both parameters are null");
    }

    /**
     * Returns "" for a null map or a missing or null value. A value that is not a String throws
     * ClassCastException.
     */
    public static String getStringOrEmpty(Map hashMap, String str) {
        if (hashMap == null) {
            return "";
        }
        String text = (String) hashMap.get(str);
        return text == null ? "" : text;
    }

    public static int dpToPx(Context context, float f) {
        float displayMetricsDensity = context.getApplicationContext().getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating so that positive results round to the nearest pixel; 26dp at
        // density 2.75 gives 71.5 + 0.5 = 72.
        return (int) ((f * displayMetricsDensity) + .5f);
    }

    /**
     * Output layout is a 4-byte little-endian prefix holding src.length(), then the gzip stream of
     * the UTF-8 bytes, then Base64 with flag 8 (URL_SAFE). The prefix counts UTF-16 chars, not
     * bytes, so "abc" gets 03 00 00 00. Any exception, including a null src, yields "".
     */
    public static String gzipCompressToBase64(String src) {
        try {
            byte[] lengthBytes  = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(src.length()).array();
            ByteArrayOutputStream out = new ByteArrayOutputStream(src.length());
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(src.getBytes("UTF-8"));
            gzip.close();
            out.close();

            byte[] compressed = new byte[out.toByteArray().length + 4];
            System.arraycopy(lengthBytes, 0, compressed, 0, 4);
            System.arraycopy(out.toByteArray(), 0, compressed, 4, out.toByteArray().length);
            return Base64.encodeToString(compressed, 8);
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * Treats null, empty and all-whitespace strings (per Character.isWhitespace) as blank.
     */
    public static boolean isBlank(String str) {
        int strLen;
        if (str == null || (strLen = str.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Matches header names "Set-Cookie" and "Set-Cookie2" case-insensitively. Each value is stored
     * through setCookie on its own, and a CallbackRunner is queued for it. An exception, such as a
     * null value list, is logged and stops the processing of any remaining headers.
     */
    public static void setCookiesFromHeaders(String url, Map<String, List<String>> headers) {
        if (!ApiKey.enabled) {
            return;
        }
        if (url == null || headers == null) {
            return;
        }
        try {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                String key = entry.getKey();
                if (key != null && (key.equalsIgnoreCase("Set-Cookie") || key.equalsIgnoreCase("Set-Cookie2"))) {
                    List<String> values = entry.getValue();
                    for (String value : values) {
                        CookieUtils.setCookie(url, value);
                        ThreadPoolExecutorFactory.submitCookieMonitor(new CallbackRunner(value, 0));
                    }
                }
            }
        } catch (Exception e) {
            anet.channel.util.ALog.e("anet.CookieManager", "set cookie failed", null, e, "url", url);
        }
    }

    public static boolean isEqualOrBothNull(String first, String second) {
        if (first == null) {
            return second == null;
        }
        return first.equals(second);
    }

    /**
     * Reads the platform "status_bar_height" dimension and falls back to 26dp when the resource is
     * missing or resolves to 0.
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        Resources res = Resources.getSystem();

        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            try {
                float contentDp = context.getResources().getDimensionPixelSize(resourceId);
                statusBarHeight = res.getDimensionPixelSize(resourceId);
                // When the system pixel value is smaller than the app's, the app value is rescaled
                // by system density over app density and rounded half away from zero. Example: app
                // 72px at density 3.0 with system density 2.75 gives 66.
                if (statusBarHeight < contentDp) {
                    float appDensityDpi = context.getResources().getDisplayMetrics().density;
                    float systemDensityDpi = res.getDisplayMetrics().density;
                    float scaledDp = contentDp * systemDensityDpi / appDensityDpi;
                    statusBarHeight = scaledDp >= 0 ? (int) (scaledDp + 0.5f) : (int) (scaledDp - 0.5f);
                }
            } catch (Exception e) {
                // On any failure, the plain system pixel value is used without density correction.
                statusBarHeight = Resources.getSystem().getDimensionPixelSize(
                        Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android"));
            }
        }

        if (statusBarHeight == 0) {
            return dpToPx(context, 26);
        }
        return statusBarHeight;
    }

    public static int getRealScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Point outPoint = new Point();
        // getRealSize reports the full display size, including areas that system bars cover.
        wm.getDefaultDisplay().getRealSize(outPoint);
        return outPoint.y;
    }

    public static int getRealScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Point outPoint = new Point();
        wm.getDefaultDisplay().getRealSize(outPoint);
        return outPoint.x;
    }

    /**
     * Only an Activity can be inspected; any other context counts as having no navigation bar.
     */
    public static boolean hasNavigationBar(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }

        Activity activity = (Activity) context;
        boolean isNavigationBarExistByDecorView = false;
        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // Detects the bar by finding a visible direct child of the decor view whose id resource
        // entry is named "navigationBarBackground"; ids that cannot be resolved are treated as not
        // matching.
        for (int i = 0, count = decorView.getChildCount(); i < count; ++i) {
            final View child = decorView.getChildAt(i);
            final int id = child.getId();
            if (id != View.NO_ID) {
                String resourceName = "";
                try {
                    resourceName = activity.getResources().getResourceEntryName(id);
                } catch (Exception e) {
                }
                if ("navigationBarBackground".equals(resourceName) && child.getVisibility() == View.VISIBLE) {
                    isNavigationBarExistByDecorView = true;
                    break;
                }
            }
        }

        if (isNavigationBarExistByDecorView) {
            String brand = "unknown";
            try {
                brand = !TextUtils.isEmpty(Build.BRAND) ? Build.BRAND.toLowerCase() : "unknown";
            } catch (Throwable ignore) {

            }
            String manufacturer = "unknown";
            try {
                manufacturer = !TextUtils.isEmpty(Build.MANUFACTURER) ? Build.MANUFACTURER.toLowerCase() :
                        "unknown";
            } catch (Throwable ignore) {

            }
            String brandKeyword = RomBrandKeywords.keywords[0];
            // Brand and manufacturer are lower-cased before being compared with the keyword. For
            // matching devices below API 29, the global setting "navigationbar_hide_bar_enabled"
            // decides, and the bar counts as present only when it is 0. If that read throws, the
            // check below is used.
            if ((brand.contains(brandKeyword)
                    || manufacturer.contains(brandKeyword))
                    && Build.VERSION.SDK_INT<29) {
                try {
                    return Settings.Global.getInt(activity.getContentResolver(), "navigationbar_hide_bar_enabled") == 0;
                } catch (Exception e) {
                }

            }
            // Otherwise the bar counts as present unless SYSTEM_UI_FLAG_HIDE_NAVIGATION is set on
            // the decor view.
            return (decorView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
        }

        return false;
    }

    /**
     * Subtracts the status bar height and, when hasNavigationBar is true, the orientation-specific
     * navigation bar height from the real screen height. Example: 2340 - 66 - 132 = 2142.
     */
    public static int getAppContentHeight(Context context) {
        int screenHeight = getRealScreenHeight(context);
        int statusBarHeight = getStatusBarHeight(context);
        int navigationBarHeight = 0;
        if (hasNavigationBar(context)) {
            boolean isPortrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            if (hasNavigationBar(context)) {
                String resourceName = isPortrait ? "navigation_bar_height" : "navigation_bar_height_landscape";
                try {
                    Resources res = Resources.getSystem();
                    int resourceId = res.getIdentifier(resourceName, "dimen", "android");
                    if (resourceId > 0) {
                        float contentDp = context.getResources().getDimensionPixelSize(resourceId);
                        navigationBarHeight = res.getDimensionPixelSize(resourceId);
                        // Uses the same density correction as getStatusBarHeight. A missing
                        // resource leaves the navigation bar height at 0.
                        if (navigationBarHeight < contentDp) {
                            float appDensityDpi = context.getResources().getDisplayMetrics().density;
                            float systemDensityDpi = res.getDisplayMetrics().density;
                            float scaledDp = contentDp * systemDensityDpi / appDensityDpi;
                            navigationBarHeight = scaledDp >= 0 ? (int) (scaledDp + 0.5f) : (int) (scaledDp - 0.5f);
                        }
                    }
                } catch (Resources.NotFoundException e) {

                }
            }
        }
        return screenHeight - statusBarHeight - navigationBarHeight;
    }

}
