/*
 * Thread factory that names each thread "glide-<name>-thread-<n>", taking n from a counter kept
 * per factory.
 */
package thread;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String name;
    public final boolean daemon;
    public int threadCount;

    public NamedThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public synchronized Thread newThread(Runnable r) {
        NamedThread result = new NamedThread(this, r, "glide-" + name + "-thread-" + threadCount);
        threadCount++;
        return result;
    }
}
