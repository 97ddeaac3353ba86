package tasks;

import android.os.Handler;

/**
 * One piece of work for an executor: run() computes the result on the executor's thread and
 * delivers it, or the failure, to the callback on the handler's thread.
 */
public abstract class BackgroundTask<T> implements Runnable {
    private final Handler handler;
    private final Callback<T> callback;

    public interface Callback<T> {
        void onSuccess(T result);

        void onError(Throwable error);
    }

    protected BackgroundTask(Handler handler, Callback<T> callback) {
        this.handler = handler;
        this.callback = callback;
    }

    public abstract T compute();

    @Override
    public void run() {
        try {
            final T result = compute();
            handler.post(() -> callback.onSuccess(result));
        } catch (RuntimeException e) {
            handler.post(() -> callback.onError(e));
        }
    }
}
