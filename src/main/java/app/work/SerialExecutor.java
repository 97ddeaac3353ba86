/*
 * Wraps each submitted task so that, when it ends, the next queued task is handed to the delegate.
 * execute starts the queue only when no task is active. The queue and the active slot are shared
 * state guarded by lock.
 */
package app.work;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import util.concurrent.SequentialExecutor;

// Runs submitted tasks one after another on the delegate executor.
public class SerialExecutor implements SequentialExecutor {
    private Runnable active;
    private final Executor delegate;
    final Object lock;
    private final ArrayDeque<SerialRunnable> tasks;

    static class SerialRunnable implements Runnable {
        final Runnable runnable;
        final SerialExecutor serialExecutor;

        SerialRunnable(SerialExecutor serialExecutor, Runnable runnable) {
            this.serialExecutor = serialExecutor;
            this.runnable = runnable;
        }

        @Override
        public void run() {
            try {
                this.runnable.run();
            } finally {
                // The finally block moves the queue on even when the task throws, so one failure
                // does not stall later tasks.
                synchronized (this.serialExecutor.lock) {
                    this.serialExecutor.scheduleNext();
                }
            }
        }
    }

    public SerialExecutor(Executor executor) {
        this.delegate = executor;
        this.tasks = new ArrayDeque<>();
        this.lock = new Object();
    }

    /**
     * Callers must hold lock. An empty queue leaves active null, which marks the executor idle so
     * that the next execute call starts it again.
     */
    void scheduleNext() {
        Runnable runnable = this.tasks.poll();
        this.active = runnable;
        if (runnable != null) {
            this.delegate.execute(this.active);
        }
    }

    @Override
    public void execute(Runnable runnable) {
        synchronized (this.lock) {
            this.tasks.add(new SerialRunnable(this, runnable));
            if (this.active == null) {
                scheduleNext();
            }
        }
    }
}
