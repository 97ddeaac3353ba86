/*
 * Supplies the app's executors. The main-thread executor posts each runnable to a handler on the
 * main looper. A serial executor wraps the supplied background executor and is also exposed as a
 * coroutine dispatcher.
 */
package util.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import app.work.SerialExecutor;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;


public class DefaultTaskExecutors implements TaskExecutors {
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The same instance is returned on every getBackgroundExecutor call. That override narrows the
     * return type to SerialExecutor, which compiles only because SerialExecutor is a
     * SequentialExecutor.
     */
    private final SerialExecutor backgroundExecutor;
    private final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            mainHandler.post(runnable);
        }
    };
    private final CoroutineDispatcher backgroundDispatcher;


    public DefaultTaskExecutors(Executor backgroundExecutor) {
        this.backgroundExecutor = new SerialExecutor(backgroundExecutor);
        // The dispatcher wraps the same SerialExecutor instance that getBackgroundExecutor returns.
        this.backgroundDispatcher = ExecutorsKt.from(this.backgroundExecutor);
    }


    @Override
    public Executor getMainExecutor() {
        return mainThreadExecutor;
    }

    @Override
    public CoroutineDispatcher getMainDispatcher() {
        return backgroundDispatcher;
    }

    @Override
    public SerialExecutor getBackgroundExecutor() {
        return backgroundExecutor;
    }
}
