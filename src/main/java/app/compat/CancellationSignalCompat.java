package app.compat;

import android.os.CancellationSignal;

@Deprecated
public final class CancellationSignalCompat {

    /**
     * A listener interface to be notified when a signal is canceled.
     */
    public interface OnCancelListener {
        void onCancel();
    }

    private boolean canceled;
    private boolean isCanceling;
    private OnCancelListener onCancelListener;
    private Object cancellationSignalObj;

    /**
     * The caller must hold this monitor. Interrupts are swallowed and the wait resumes until
     * cancel() finishes.
     */
    private void waitForCancelFinishedLocked() {
        while (isCanceling) {
            try {
                wait();
            } catch (InterruptedException ex) {
            }
        }
    }

    /**
     * Cancels the operation and signals the cancellation listener.
     */
    public void cancel() {
        final OnCancelListener listener;
        final Object signal;
        synchronized (this) {
            // Only the first cancel() gets past here, so its callbacks run at most once.
            if (canceled) {
                return;
            }
            canceled = true;
            isCanceling = true;
            listener = onCancelListener;
            signal = cancellationSignalObj;
        }

        // Callbacks run outside the lock. isCanceling makes setOnCancelListener wait until they
        // return.
        try {
            if (listener != null) {
                listener.onCancel();
            }

            if (signal != null) {
                ((CancellationSignal) signal).cancel();
            }
        } finally {
            // Runs even if a callback throws, so waiters are always released.
            synchronized (this) {
                isCanceling = false;
                notifyAll();
            }
        }
    }

    /**
     * Registers a listener that is called when the operation is canceled.
     * If the operation has already been canceled, then the listener is called immediately.
     * <p>
     * Only one listener can be set for the operation. If {@code listener} is null, any current
     * listener is removed.
     * @param listener The cancellation listener, or null to remove the current listener.
     */
    public void setOnCancelListener(OnCancelListener listener) {
        synchronized (this) {
            // Waiting here means the listener is never replaced while cancel() is still calling
            // the old one.
            waitForCancelFinishedLocked();

            if (onCancelListener == listener) {
                return;
            }
            onCancelListener = listener;
            if (!canceled || listener == null) {
                return;
            }
        }
        // A listener registered after cancellation is called at once, outside the lock.
        listener.onCancel();
    }
}
