package chat.messaging;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

/**
 * Delivers one event as soon as {@link #requestFlush()} is first called and a second event once no further
 * call has come for {@link #FLUSH_DELAY_MILLIS}; calls in between only push that second event back.
 */
public class DelayedFlushTimer {
    /**
     * The first flush delivers store.n() at once; the delayed flush delivers store.o().
     */
    private final MessageBatchListener listener;
    private final Handler handler;
    private final zendesk.classic.messaging.g_2 store;
    final Runnable flushRunnable;
    /**
     * True from the first request until the delayed runnable has run; it is read on the handler
     * path, not locked.
     */
    boolean scheduled;

    public DelayedFlushTimer(MessageBatchListener providerListener, Handler handler, zendesk.classic.messaging.g_2 pendingMessageStore) {
        this.listener = providerListener;
        this.handler = handler;
        this.store = pendingMessageStore;

        this.flushRunnable = new Runnable() {
            @Override
            public void run() {
                listener.deliver(store.o());

                // Cleared only after delivery, so the next request starts a new cycle with an
                // immediate event.
                scheduled = false;
            }
        };
        scheduled = false;
    }


    public void requestFlush() {
        if (scheduled) {
            // Drops the pending run so repeated requests push the delayed event back instead of
            // queueing several.
            handler.removeCallbacks(flushRunnable);
            handler.postDelayed(flushRunnable, FLUSH_DELAY_MILLIS);
        } else {
            scheduled = true;
            this.listener.deliver(this.store.n());

            handler.postDelayed(flushRunnable, FLUSH_DELAY_MILLIS);
        }
    }


    /**
     * Quiet period of 3 s, that is 3000 ms.
     */
    static final long FLUSH_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(3L);
}
