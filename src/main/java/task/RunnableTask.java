/*
 * Runnable that performs one of two Worker operations chosen by the action code: 0 calls the
 * static Worker.prepare on the target, and any other code calls target.flush().
 */
package task;

import com.byazt.zv.Worker;

public final class RunnableTask implements Runnable {

    public final Worker target;

    public final int action;

    public RunnableTask(final Worker target, final int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            default: {
                target.flush();
                break;
            }
            case 0: {
                Worker.prepare(target);
                break;
            }

        }
    }

}
