/*
 * Defines access to a main executor and a sequential background executor, with default methods
 * building a coroutine dispatcher from the background one.
 */
package util.concurrent;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public interface TaskExecutors {
    Executor getMainExecutor();

    SequentialExecutor getBackgroundExecutor();


    default CoroutineDispatcher getMainDispatcher() {
        return ExecutorsKt.from(getBackgroundExecutor());
    }

    default void executeOnMain(Runnable runnable) {
        getBackgroundExecutor().execute(runnable);
    }
}
