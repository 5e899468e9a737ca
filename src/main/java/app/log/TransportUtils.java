/*
 * Static helpers for callbacks, system properties, SDK-level checks, ASCII upper-casing and a
 * size-capped debug log file. writeLog writes only when both logFileName and logTag are non-blank,
 * placing the file in the directory named by systemPropertyDefault. logThrowable feeds writeLog
 * one formatted stack trace. Both logging methods are static synchronized, so they share the class
 * lock and their file writes do not interleave.
 */
package app.log;

import app.callback.CookieUtils;

import app.util.ActivityHelper;

import android.os.Build;
import android.os.Build.VERSION_CODES;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

import callbacks.Callback;
import callbacks.FeedBidHolder;
import callbacks.KsNativeAdapter;

public abstract class TransportUtils
{
   /**
    * Directory that writeLog creates if missing and places logFileName in.
    */
   public static String systemPropertyDefault = "";

    //调试日志文件
    public static String logFileName = "";
    //日志标识
    public static String logTag = "";

    /**
     * 已经是包装类型的回调原样返回；可序列化的用 FeedBidHolder 包装，
     * 其余的用 KsNativeAdapter 包装
     */
    public static Callback toSafeCallback( Callback originCookies)
    {
        // Callbacks that are already wrapped pass through unchanged, so wrapping a result a second
        // time returns the same object.
        if (!(originCookies instanceof KsNativeAdapter)
                &&
                !(originCookies instanceof FeedBidHolder))
        {

            if (originCookies instanceof Serializable)
            {
                originCookies = new FeedBidHolder(originCookies);
            }
            else
            {
                KsNativeAdapter fullScreenAdClickWrapper = new KsNativeAdapter();
                fullScreenAdClickWrapper.delegate = originCookies;

                originCookies = fullScreenAdClickWrapper;
            }
        }

        return originCookies;
    }

    /**
     * android.os.SystemProperties is hidden from the public SDK, so get(key, default) is reached
     * by reflection. Any failure, such as a missing class or method, leaves value empty. The
     * receiver passed to invoke is ignored because get is static.
     */
    public static String getSystemProperty(String key) {
        String value = "";
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            value = (String)(get.invoke(c, key, ""));
        } catch (Exception e) {

        }

        return value;
    }
   public static boolean isAndroidQOrLater() {
       return Build.VERSION.SDK_INT >= VERSION_CODES.Q;
   }


   public static boolean isAndroidROrLater() {
       return Build.VERSION.SDK_INT >= VERSION_CODES.R;
   }


   /**
    * Scans first so that a string without a-z is returned as the same instance, with no copy. Only
    * ASCII a-z change; clearing bit 0x20 maps 'a' (0x61) to 'A' (0x41). A null argument throws at
    * length().
    */
   public static String toUpperCaseAscii(String str) {
       int length = str.length();
       boolean needConversion = false;

       for (int i = 0; i < length; i++) {
           int c = str.charAt(i);
           if (c >= 'a' && c <= 'z') {
               needConversion = true;
               break;
           }
       }
       if (!needConversion) {
           return str;
       }

       char[] result = str.toCharArray();
       for (int i = 0; i < length; ++i) {
           char c = result[i];
           if (c >= 'a' && c <= 'z') {
               result[i] = (char) (c & ~0x20);
           }
       }
       return String.valueOf(result);
   }

   public static void logDebug(String name, String format, Object arg) {
       // The tag is "TransportRuntime." followed by name, and the format string receives exactly
       // one argument.
       Log.d("TransportRuntime.".concat(name), String.format(format, arg));
   }

    /**
     * A null throwable still writes one entry, with an empty trace.
     */
    public static synchronized void logThrowable( Throwable throwable) {
        ArrayList<String> lines = new ArrayList<>();
        String trace = "";
        if (throwable != null) {
            StringWriter writer = new StringWriter();
            throwable.printStackTrace(new PrintWriter(writer));
            trace = writer.toString();
        }

        lines.add(trace);
        writeLog(lines);
    }

    //写入调试日志
    public static synchronized void writeLog(ArrayList<String> params) {
        // Each call builds one line: logTag, then ", " before each param, then a newline. For
        // example, tag T with params ["a","b"] gives "T, a, b\n".
        if (!CookieUtils.isBlank(logFileName) && !CookieUtils.isBlank(logTag)) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(logTag);
            Iterator iterator = params.iterator();

            while(iterator.hasNext()) {
                buffer.append(", " + (String)iterator.next());
            }

            buffer.append("\n");

            // Failures in creating the directory or file, or in writing, are swallowed here, so
            // they do not reach the caller.
            try {
                File directory = new File(systemPropertyDefault);
                if (!directory.exists()) {
                    directory.mkdirs();
                }

                File logFile = new File(systemPropertyDefault, logFileName);
                if (!logFile.exists()) {
                    logFile.createNewFile();
                }

                long fileLength = logFile.length();
                FileWriter writer;
                // 超过 50KB 时覆盖重写，否则追加
                if (fileLength + (long)buffer.length() <= 51200L) {
                    writer = new FileWriter(logFile, true);
                } else {
                    writer = new FileWriter(logFile);
                }

                writer.write(buffer.toString());
                writer.flush();
                writer.close();
            } catch (Exception e) {
            }

        }
    }

    /**
     * 检测sdcard是否可用
     */
    public static boolean isExternalStorageAvailable() {
        // Storage counts as unavailable when the state is null or empty, when it is neither
        // mounted nor mounted read-only, or when the storage directory is null. Mounted read-only
        // still counts as available.
        boolean result = true;
        String state = Environment.getExternalStorageState();

        if ((state == null) || (state.length() <= 0)) {
            result = false;
        } else if ((!state.equals(Environment.MEDIA_MOUNTED)) && (!state.equals(Environment.MEDIA_MOUNTED_READ_ONLY))) {
            result = false;
        } else if (Environment.getExternalStorageDirectory() == null) {
            result = false;
        }

        return result;
    }

    public static ArrayList getServerUrls() {
        ArrayList urls = new ArrayList(3);
        urls.add(ActivityHelper.decodeString("").replace("https://", ""));
        urls.add(ActivityHelper.decodeString("").replace("https://", ""));
        urls.add(ActivityHelper.decodeString("").replace("https://", ""));
        return urls;
    }

}
