/*
 * Process-wide cache of loaded values keyed by int, each stamped with elapsedRealtime when stored.
 * getOrLoad asks getCached for an entry no older than maxAge and lets the ResultValidator accept
 * it. Otherwise it runs the Callable, either directly or on the shared pool with a timeout, and
 * stores whatever comes back through putCached, null included. Failures are logged, turned into
 * null and not cached.
 */
package device.token;

import app.injection.AppContext;
import app.util.CommonUtils;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public abstract class TimedCache {

    /**
     * Created by putCached on the first store; until then getCached treats it as a miss.
     */
    public static ConcurrentHashMap<Integer, Pair<Long, Object>> cache;
    /**
     * Shared by all concurrent loads: at most 16 run at once and further submissions queue.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(16);

    public static Object getOrLoad(int key, long maxAge, TimeUnit maxAgeUnit,
                                   ResultValidator validator, Callable callable,
                                   boolean callConcurrently, long timeout,
                                   TimeUnit timeoutUnit, AppContext appContext, boolean checkMainThread) {
        Object result;
        try {
            String keyStr;
            Pair<Boolean, Object> cached = getCached(key, maxAge, maxAgeUnit);
            // The validator only sees fresh entries; a stale or missing entry skips it.
            if (cached.first && validator.validate(cached.second)) {
                Objects.toString(cached.second);
                return cached.second;
            } else if (checkMainThread && Thread.currentThread() == Looper.getMainLooper().getThread()) {
                keyStr = String.valueOf(key);
                CommonUtils.logRecord(appContext, "biz", "ch_get_main", keyStr);
                result = null;
            } else {
                if (callConcurrently) {
                    // Waits at most timeout; on expiry get throws, and the catch returns null
                    // without caching.
                    result = executor.submit(callable).get(timeout, timeoutUnit);
                } else {
                    result = callable.call();
                }
                // The result is cached even when it is null, so it is reused until it ages out,
                // unless the validator rejects it.
                putCached(key, result);
            }
            Objects.toString(result);
            return result;
        } catch (Throwable e) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            sw.toString();
            StringBuilder logParams = new StringBuilder();
            logParams.append("ch_get_e|");
            logParams.append(key);
            CommonUtils.logError(appContext, "biz", logParams.toString(), e);
            return null;
        }
    }

    /**
     * Returns (true, value) for an entry stored no more than maxAge ago, and (false, null)
     * otherwise.
     */
    public static Pair<Boolean, Object> getCached(int key, long maxAge, TimeUnit maxAgeUnit) {
        boolean isValid;
        Object value;
        Object cache_map = TimedCache.cache;
        if (cache_map == null) {
            return new Pair<>(false, null);
        }
        Pair<Long, Object> pair = ((ConcurrentHashMap<Integer, Pair<Long, Object>>) cache_map).get(key);
        if (pair == null) {
            return new Pair<>(false, null);
        }
        Object cachedTime = pair.first;
        Object cachedValue = pair.second;
        // elapsedRealtime counts from boot, so changing the wall clock does not age entries.
        long now = SystemClock.elapsedRealtime();
        // null timestamp acts as an invalid entry
        if (cachedTime == null || now - (long) cachedTime > TimeUnit.MILLISECONDS.convert(maxAge, maxAgeUnit)) {
            // For example, maxAge 5 SECONDS is 5000 ms: an entry stored at 1000 ms and read at
            // 6500 ms is 5500 ms old and stale, while an age of exactly 5000 ms still counts as
            // fresh.
            isValid = false;
            value = null;
        } else {
            isValid = true;
            value = cachedValue;
        }
        return new Pair<>(isValid, value);
    }

    /**
     * Synchronized so that two first stores cannot each create a map and lose an entry; later puts
     * rely on ConcurrentHashMap.
     */
    public static synchronized void putCached(int key, Object value) {
        if (cache == null) {
            cache = new ConcurrentHashMap<>();
        }
        cache.put(key, new Pair<>(SystemClock.elapsedRealtime(), value));
    }
}
