package util.concurrent;

import java.util.concurrent.Executor;

import deferred.k0_2;
import deferred.t1_2;

public interface TaskExecutors {
    Executor getMainExecutor();

    SequentialExecutor getBackgroundExecutor();


    /**
     * The default dispatcher is built over the background executor.
     */
    default k0_2 getMainDispatcher() {
        return t1_2.b(getBackgroundExecutor());
    }

    default void executeOnMain(Runnable runnable) {
        // In this default, the runnable is handed to the background executor.
        getBackgroundExecutor().execute(runnable);
    }
}
