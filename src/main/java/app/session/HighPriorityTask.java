/*
 * Wraps a SessionProcessor so that running this task hands it to ThreadPoolExecutorFactory's pool
 * at HIGH priority, rather than running it directly.
 */
package app.session;

import anet.channel.thread.ThreadPoolExecutorFactory;

public final class HighPriorityTask implements Runnable {

    public final  SessionProcessor task;

    public HighPriorityTask(SessionProcessor sessionProcessor) {
        this.task = sessionProcessor;
    }

    @Override
    public final void run() {
        ThreadPoolExecutorFactory.submitPriorityTask(task, ThreadPoolExecutorFactory.Priority.HIGH);
    }
}
