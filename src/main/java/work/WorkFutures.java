package work;

import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Runs a block on an executor and hands its result, or what it threw, to the returned future.
 */
public final class WorkFutures {
    private WorkFutures() {
    }

    public static <T> ListenableFuture<T> executeAsync(Executor executor, String debugTag, Callable<T> block) {
        SettableFuture<T> future = SettableFuture.create();
        executor.execute(() -> {
            try {
                future.set(block.call());
            } catch (Throwable t) {
                future.setException(t);
            }
        });
        return future;
    }
}
