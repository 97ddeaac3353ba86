package util.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import deferred.k0_2;
import deferred.t1_2;

import v8.d0_2;

public class DefaultTaskExecutors implements TaskExecutors {
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final d0_2 backgroundExecutor;
    private final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            // Always posts to the main looper, so the runnable runs later even when called on the
            // main thread.
            mainHandler.post(runnable);
        }
    };
    private final k0_2 backgroundDispatcher;


    public DefaultTaskExecutors(Executor backgroundExecutor) {
        this.backgroundExecutor = new d0_2(backgroundExecutor);
        // The dispatcher wraps the same d0_2 instance that getBackgroundExecutor returns.
        this.backgroundDispatcher = t1_2.b(this.backgroundExecutor);
    }


    @Override
    public Executor getMainExecutor() {
        return mainThreadExecutor;
    }

    @Override
    public k0_2 getMainDispatcher() {
        // Returns the dispatcher built over the background executor.
        return backgroundDispatcher;
    }

    @Override
    public d0_2 getBackgroundExecutor() {
        return backgroundExecutor;
    }
}
