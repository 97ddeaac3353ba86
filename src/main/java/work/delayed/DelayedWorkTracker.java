package work.delayed;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import core.AgentFactory;
import core.RunnableScheduler;
import core.SdkInstance;

import scheduler.WorkRunner;

import model.HomeView;

/**
 * Delays the start of a work until its trigger time.
 *
 */
public class DelayedWorkTracker {

    static final String TAG = SdkInstance.tagFor("DelayedWorkTracker");

    final WorkRunner workScheduler;
    private final RunnableScheduler handler;
    /**
     * Keyed by work id. It holds the last runnable handed to the scheduler for that id, so it can
     * be cancelled later.
     */
    private final Map<String, Runnable> pendingRunnables;
    private final AgentFactory clock;

    public DelayedWorkTracker(
            @NonNull WorkRunner workScheduler,
            @NonNull RunnableScheduler handler,
            @NonNull AgentFactory clock) {
        this.workScheduler = workScheduler;
        this.handler = handler;
        this.clock = clock;
        pendingRunnables = new HashMap<>();
    }

    /**
     * Schedules the work to start at {@code triggerAt}, replacing any pending start of the
     * same work. This works like {@link WorkRunner#startWork(HomeView)}, except
     * for the delay logic.
     *
     * @param workSpec The {@link HomeView} to track.
     * @param triggerAt The time, in the clock's milliseconds, at which the work starts.
     */
    public void schedule(@NonNull final HomeView workSpec, long triggerAt) {
        // Only one pending start is kept per id. An earlier one is cancelled before the new one is
        // stored, so rescheduling moves the start instead of adding a second one.
        Runnable runnable = pendingRunnables.remove(workSpec.id);
        if (runnable != null) {
            handler.cancel(runnable);
        }

        Runnable command = new Runnable() {
            @Override
            public void run() {
                SdkInstance.get().log(TAG, "Scheduling work " + workSpec.id);
                // Schedule the work now
                workScheduler.startWork(workSpec);
            }
        };

        // The entry is not removed when the runnable runs; it stays until the next schedule or
        // cancel for this id.
        pendingRunnables.put(workSpec.id, command);
        // Delay is relative to the injected clock. For example, triggerAt 5000 with the clock at
        // 3000 gives 2000 ms, and a past triggerAt gives a negative delay.
        long delay = triggerAt - clock.currentTimeMillis();
        handler.schedule(delay, command);
    }

    /**
     * Cancels the pending start of the work with the given id, if any.
     *
     * @param workSpecId The {@link HomeView#id} of the work
     */
    public void cancel(@NonNull String workSpecId) {
        Runnable runnable = pendingRunnables.remove(workSpecId);
        if (runnable != null) {
            handler.cancel(runnable);
        }
    }
}
