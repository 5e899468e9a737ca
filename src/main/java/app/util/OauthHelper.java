/*
 * Static helpers for debug-gated logging, a persisted map of stat records, bulk SharedPreferences
 * writes, repeat-mode name/number mapping and index/range precondition checks. Log calls turn
 * their varargs into one string with joinArgs. They are silent unless debugEnabled is set. The
 * stat-record methods are synchronized static methods, so they share the class monitor. Each one
 * loads the whole map through loadStatRecord, changes it, and stores it again with
 * writeStatRecord. Because of that shared lock, a save and a remove cannot interleave their load
 * and write steps. The three index checks build their failure messages through badPositionIndex or
 * the same formatting helper.
 */
package app.util;

import ad.gdt.helper.GMAdEventHelper;

import app.device.DeviceInfoHolder;

import app.error.ActivityErrorHandler;

import androidx.compose.ui.graphics.vector.OooO00o_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public abstract class OauthHelper {

    public static SharedPreferences preferences;

    /**
     * Gates both logDebug and logError. It is false by default, so nothing is logged until a
     * caller sets it.
     */
    public static boolean debugEnabled = false;

    public static void logDebug(String tag, Object... args) {
        if (!debugEnabled) {
            return;
        }

        Log.d(OooO00o_2.OooOO0O("oauth_", tag), joinArgs(tag, args));
    }

    public static void logError(String tag, Object... args) {
        if (!debugEnabled) {
            return;
        }

        // The log tag is "oauth_" followed by the caller's tag. The bare tag is passed on so
        // joinArgs can log its own failures under it.
        Log.e("oauth_".concat(tag), joinArgs(tag, args));
    }

    public static void logException(Throwable throwable) {
        // Passes "oauth_" as the tag, so the final log tag becomes "oauth_oauth_". The throwable
        // is printed as a full stack trace, and only when debugEnabled is true.
        logError("oauth_", throwable);
    }


    /**
     * Returns the text between the first and second "=" with all double quotes removed. For
     * example, key="abc" gives abc and a=b=c gives b. Input with no "=", or with nothing after it
     * such as "a=", gives null, because split drops trailing empty strings.
     */
    public static String parseQueryValue(String identifier) {
        String[] array = identifier.split("=");
        String key = null;
        if (array.length > 1) {
            key = array[1];
            if (key.contains("\"")) {
                key = key.replaceAll("\"", "");
            }
        }
        return key;
    }

    /**
     * Joins non-null arguments with "|". The separator goes before every element except index 0,
     * so a skipped leading null still leaves one. For example, {"a", null, "b"} gives "a|b", while
     * {null, "b"} gives "|b". An empty array gives "".
     */
    public static String joinArgs(String tag, Object[] args) {
        StringBuffer sb = null;
        try {
            if (args.length == 0) {
                return "";
            }

            sb = new StringBuffer();
            for (int ind = 0; ind < args.length; ind++) {
                Object obj = args[ind];
                if (obj == null) {
                    continue;
                }

                if (ind != 0) {
                    sb.append("|");
                }

                try {
                    if (obj instanceof Throwable) {
                        sb.append(Log.getStackTraceString((Throwable) obj));
                    } else {
                        sb.append(obj.toString());
                    }
                } catch (Exception e) {
                    // An element whose toString throws is dropped, but the "|" already appended
                    // for it stays in the output.
                    continue;
                }
            }

            return sb.toString();

        } catch (Throwable e) {
            // Any other failure, such as a null args array, is logged under the raw tag, and a
            // fixed fallback string is returned instead.
            Log.e(tag, "converArrayToString t: " + e.toString());
        }

        return "converArrayToString null";
    }


    /**
     * Every return path yields a non-null holder. A missing or empty stored string, or any failure
     * while reading or parsing it, produces a new holder built with 7 instead of the stored
     * content.
     */
    public static synchronized DeviceInfoHolder loadStatRecord(Context context) {
        try {
            String value = ActivityErrorHandler.getStringValue(null, context,
                    "alipay_cashier_statistic_record", null);
            if (TextUtils.isEmpty(value)) {
                return new DeviceInfoHolder(7);
            }
            return new DeviceInfoHolder(value);
        } catch (Throwable e) {
            MiscUtils.logStackTrace(e);
            return new DeviceInfoHolder(7);
        }
    }

    /**
     * Removes every entry whose value equals type and then rewrites storage. It returns without
     * writing when the map is already empty. Keys are collected first and removed afterwards,
     * because removing while iterating entrySet would throw ConcurrentModificationException.
     */
    public static synchronized void removeStatRecords(Context context, String type) {
        if (context == null || TextUtils.isEmpty(type)) {
            return;
        }
        DeviceInfoHolder holder = loadStatRecord(context);
        if (((LinkedHashMap<String, String>) holder.target).isEmpty())
            return;
        try {
            List<String> removedUUID = new ArrayList<String>();
            for (Map.Entry<String, String> iterable_element : ((LinkedHashMap<String, String>) holder.target).entrySet()) {
                if (type.equals(iterable_element.getValue())) {
                    removedUUID.add(iterable_element.getKey());
                }
            }
            for (String key : removedUUID) {
                ((LinkedHashMap<String, String>) holder.target).remove(key);
            }

            writeStatRecord(context, holder);
            removedUUID.size();
        } catch (Throwable e) {
            MiscUtils.logStackTrace(e);
            ((LinkedHashMap<String, String>) holder.target).size();
            // 异常情况，缓存删除
            writeStatRecord(context, new DeviceInfoHolder(7));
        }

    }

    /**
     * Stores uuid as the key and type as the value, and a blank uuid is replaced by a random one.
     * Saving an existing uuid again overwrites its type. The size check runs before the put: a map
     * at 20 entries grows to 21, and the next save clears it down to 1. So the map never holds
     * more than 21 entries.
     */
    public static synchronized void saveStatRecord(Context context, String type, String uuid) {
        if (context == null || TextUtils.isEmpty(type)) {
            return;
        }
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
        }
        DeviceInfoHolder holder = loadStatRecord(context);
        // 缓存条数过多时清空
        if (((LinkedHashMap<String, String>) holder.target).size() > 20) {
            ((LinkedHashMap<String, String>) holder.target).clear();
        }

        ((LinkedHashMap<String, String>) holder.target).put(uuid, type);
        writeStatRecord(context, holder);
    }

    /**
     * Serializes the holder and stores it under the same key loadStatRecord reads. Failures are
     * only logged and never reach the caller.
     */
    public synchronized static void writeStatRecord(Context context, DeviceInfoHolder holder) {
        try {
            String content = holder.toJsonString();
            ActivityErrorHandler.putStringValue(null, context, "alipay_cashier_statistic_record", content);
        } catch (Throwable e) {
            MiscUtils.logStackTrace(e);
        }
    }

    /**
     * Writes every entry of info into the named preferences file, opened with mode 0. It uses
     * commit, so the write finishes before the method returns.
     */
    public static void putStringMap(final Context context, final String groupName, HashMap<String, String> info) {
        final SharedPreferences.Editor editor = context.getSharedPreferences(groupName, 0).edit();
        if (editor != null) {
            final Iterator<String> iterator = info.keySet().iterator();
            while (iterator.hasNext()) {
                final String s = iterator.next();
                editor.putString(s, (String) info.get((Object) s));
            }
            editor.commit();
        }
    }

    /**
     * Case-sensitive inverse of repeatModeToString. For example, "REPEAT_SINGLE" gives 2. Null or
     * any unknown name gives null.
     */
    public static Integer parseRepeatMode(String repeatModeStr) {
        if (repeatModeStr == null) {
            return null;
        }
        switch (repeatModeStr) {
            case "REPEAT_ALL_AND_SHUFFLE":
                return 3;
            case "REPEAT_SINGLE":
                return 2;
            case "REPEAT_ALL":
                return 1;
            case "REPEAT_OFF":
                return 0;
            default:
                // Do nothing.
        }
        return null;
    }

    /**
     * Maps 0 to 3 back to their names. Null or any other number gives null.
     */
    public static String repeatModeToString(Integer repeatModeInt) {
        if (repeatModeInt == null) {
            return null;
        }
        switch (repeatModeInt) {
            case 0:
                return "REPEAT_OFF";
            case 1:
                return "REPEAT_ALL";
            case 2:
                return "REPEAT_SINGLE";
            case 3:
                return "REPEAT_ALL_AND_SHUFFLE";
            default:
                // Do nothing.
        }
        return null;
    }

    /**
     * Java's % keeps the sign of the dividend, so negative remainders are shifted up by 65536. For
     * example, -1 gives 65535 and 70000 gives 4464. The result always lies in 0 to 65535.
     */
    public static int toUint16(int value) {
        int unsigned = value % (1 << 16);
        return unsigned < 0 ? unsigned + (1 << 16) : unsigned;
    }

    /**
     * A position may equal size, meaning one past the last element. For example, index 5 with size
     * 5 passes and index 6 throws.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(OauthHelper.badPositionIndex(index, size, "index"));
        }
    }

    /**
     * An element index must be strictly below size. A negative size is reported as
     * IllegalArgumentException only when index is non-negative. For example, index 0 with size -1
     * raises IllegalArgumentException, while index -1 with size -1 gets the "must not be negative"
     * IndexOutOfBoundsException.
     */
    public static void checkElementIndex(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        String message;
        if (index >= 0) {
            if (size < 0) {
                throw new IllegalArgumentException(
                        GMAdEventHelper.describeNegativeSize(size, "negative size: "));
            }
            message = ActivityHelper.format("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = ActivityHelper.format("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Requires 0 <= start <= end <= size. The message checks start first, then end, then their
     * order. For example, start 2, end 1, size 5 reports that end index (1) must not be less than
     * start index (2). Start 0, end 7, size 5 reports the end index as greater than size.
     */
    public static void checkRangeBounds(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(start >= 0 && start <= size
                    ? end >= 0 && end <= size
                    ? ActivityHelper.format(
                    "end index (%s) must not be less than start index (%s)", end, start)
                    : OauthHelper.badPositionIndex(end, size, "end index")
                    : OauthHelper.badPositionIndex(start, size, "start index"));
        }
    }

    /**
     * Builds a message only and throws only for a negative size. Callers pass an index that
     * already failed, so any non-negative index reaching the last branch is assumed to exceed
     * size.
     */
    public static String badPositionIndex(int index, int size, String desc) {
        if (index < 0) {
            return ActivityHelper.format("%s (%s) must not be negative", desc, index);
        } else if (size < 0) {
            throw new IllegalArgumentException(
                    GMAdEventHelper.describeNegativeSize(size, "negative size: "));
        } else { // index > size
            return ActivityHelper.format("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
    }

}
