/*
 * Static helpers for big-endian int-to-byte conversion, null-safe equality, a 600 ms click
 * debounce, reading a UTF-8 file into one string, and reflective creation of a GlideModule from a
 * class name. The debounce keeps its state in the static lastClickTime, shared by every caller
 * without synchronization.
 */
package util;

import android.os.SystemClock;

import com.bumptech.glide.module.GlideModule;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public abstract class MiscUtils {
    public static long lastClickTime;
    public static final int FLAG_NONE = 0;
    public static ChannelIdProvider channelIdProvider;
    public static volatile String cachedChannelId;
    public static volatile String cachedVersion;
    public static boolean loaded;

    // Converts an int to 4 big-endian bytes
    public static byte[] intToBytes(int value) {
        // Each % 256 may give a negative remainder, but the byte cast keeps only the low 8 bits,
        // so 258 becomes {0, 0, 1, 2} and -1 becomes four 0xFF bytes.
        byte[] src = new byte[4];
        src[3] = (byte) (value % 256);
        src[2] = (byte) ((value >> 8) % 256);
        src[1] = (byte) ((value >> 16) % 256);
        src[0] = (byte) ((value >> 24) % 256);
        return src;
    }

    // Null-safe equality check
    public static boolean isEqual(Object value, Object expected) {
        // Identical references, including two nulls, count as equal; otherwise equals decides, so
        // a null value never matches a non-null expected.
        boolean flag = false;

        if (value == expected)
            flag = true;
        else if ((value != null) && (value.equals(expected)))
            flag = true;

        return flag;
    }

    // Returns true if called again within 600 ms of the last accepted call
    public static boolean isRepeatedClick() {
        // A rejected call leaves lastClickTime unchanged, so the 600 ms window counts from the
        // last accepted call. elapsedRealtime is used so that wall-clock changes do not affect the
        // window.
        long currentTime = SystemClock.elapsedRealtime();

        if ((currentTime - lastClickTime) < 600) {
            return true;
        }

        lastClickTime = currentTime;
        return false;
    }

    /**
     * Reads all lines from a UTF-8 file in baseDir with the fileName.
     */
    public static String readFileLines(String baseDir, String fileName) {
        // Returns null only when the file is missing. Lines are joined with no separators, and an
        // IOException while reading returns the lines read so far.
        BufferedReader reader = null;
        StringBuilder builder = new StringBuilder();

        try {
            File file = new File(baseDir, fileName);

            if (!file.exists()) {
                return null;
            }

            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String line;

            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }

        } catch (IOException ex) {
            // ignore
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable ignored) {
                    // ignore
                }
            }
        }

        return builder.toString();
    }

    /**
     * Instantiates a GlideModule implementation by its fully qualified class name.
     */
    public static GlideModule instantiateModule(String className) {
        // A missing class throws IllegalArgumentException. The class needs an accessible
        // no-argument constructor, and any reflective failure is rethrown as a RuntimeException by
        // throwModuleInstantiationError.
        Class<?> moduleClass;
        try {
            moduleClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }

        Object module = null;

        try {
            Constructor<?> constructor = moduleClass.getDeclaredConstructor();
            module = constructor.newInstance();
        } catch (InstantiationException e) {
            throwModuleInstantiationError(moduleClass, e);
        } catch (IllegalAccessException e) {
            throwModuleInstantiationError(moduleClass, e);
        } catch (NoSuchMethodException e) {
            throwModuleInstantiationError(moduleClass, e);
        } catch (InvocationTargetException e) {
            throwModuleInstantiationError(moduleClass, e);
        }

        // Reaching this check means construction succeeded, since each catch above calls a helper
        // that always throws; an object of any other type is rejected.
        if (module instanceof GlideModule) {
            return (GlideModule) module;
        }
        // An instance of any other type is rejected
        throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
    }

    /**
     * Always throws; it returns void so the catch blocks above compile, and control never falls
     * through from them.
     */
    public static void throwModuleInstantiationError(Class<?> moduleClass, ReflectiveOperationException e) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + moduleClass, e);
    }
}
