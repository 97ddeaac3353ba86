package gr.vallarel.utils.badgemanagement;

import java.lang.ref.WeakReference;

import app.api.ApiException;

/**
 * Abstract proxy class to communicate with the server to update a badge value and notify any listener of success or failure
 */

public abstract class BadgeProxyBase  {

    /**
     * Listens to the update request to either get the updated value of the badge or a failure report
     */
    public interface BadgeUpdateListener {
        void onSuccess(int newValue);

        void onFailure(ApiException error);
    }

    interface ListenerAction {
        void invoke(BadgeUpdateListener listener);
    }

    /**
     * Starts as an empty reference so notifyListener works before any listener is set.
     */
    private WeakReference<BadgeUpdateListener> listenerRef = new WeakReference<>(null);

    /**
     * The listener is held weakly, so a collected listener is skipped without error.
     */
    protected void notifyListener(ListenerAction action) {
        // The reference is read once so the listener cannot clear between the check and the call.
        BadgeUpdateListener listener = listenerRef.get();
        if (listener != null)
            action.invoke(listener);
    }

    /**
     * Sets the listener to be notified of the successful or unsuccessful update
     *
     * @param listener the listener to be set it can also be null
     */
    public void setListener(BadgeUpdateListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    /**
     * Calls the server to update the badge
     */
    public abstract void requestBadgeUpdate(String campaign);

}
