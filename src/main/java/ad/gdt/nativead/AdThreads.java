/*
 * Shared threading helpers: a handler on the main looper for posting work to the UI thread, and
 * one lazily created single-thread executor for background work. Tasks given to execute and submit
 * share that executor, so they run one at a time in the order they were queued. The random
 * generator gates a preference write so that only a sample of calls store their value.
 */
package ad.gdt.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class AdThreads {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Random random = new Random();


    /**
     * The method is synchronized on the class so that concurrent first calls create only one
     * executor, and submit shares that guard. A core and maximum size of 1 with an unbounded queue
     * means extra tasks wait in line rather than starting new threads.
     */
    public static synchronized void execute(Runnable command) {
        if (executor == null) {
            executor = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue());
        }
        executor.execute(command);
    }

    public static void saveSampledPref(Context context, String value) {
        if (context == null) {
            return;
        }
        // nextInt(100) yields 0 to 99, and only 0 to 4 pass, so roughly 5 calls in 100 write the
        // value.
        if (random.nextInt(100) >= 5) {
            return;
        }
        try {
            context.getSharedPreferences("cb_test", 0).edit().putString("gdt", value).apply();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static synchronized Future submit(Callable callable) {
        if (executor == null) {
            executor = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue());
        }
        return executor.submit(callable);
    }

    public static void postToMain(Runnable action) {
        mainHandler.post(action);
    }

    public static volatile ThreadPoolExecutor executor;



}
