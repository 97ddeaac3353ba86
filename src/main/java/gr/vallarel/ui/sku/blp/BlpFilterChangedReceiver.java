package gr.vallarel.ui.sku.blp;

import android.content.Context;
import android.content.Intent;

import app.ui.EventLogger;

import app.broadcast.AbstractEventReceiver;
import app.broadcast.BroadcastRegistry;

import vallarel.sdk.data.rest.model.Applied;
import vallarel.sdk.data.rest.model.FilterGroup;

/**
 * Implementation of {@link AbstractEventReceiver} that listens for changes in the current active filter
 * values of a filter type.
 */
public class BlpFilterChangedReceiver extends AbstractEventReceiver {

    /** Action broadcast when the applied value of a filter changes. **/
    public static final String ACTION_BLP_FILTER_CHANGED = "gr.vallarel.action.BLP_FILTER_CHANGED";

    /** Actions this receiver listens for. **/
    private static final String[] FILTER_ACTIONS = new String[] {ACTION_BLP_FILTER_CHANGED};

    /** Receiver listener. **/
    protected OnFilterAppliedListener listener;

    /**
     * Creates a receiver that forwards filter changes to the given listener.
     *
     * @param receiverRegistrar the receiver registrar
     * @param tracker the event logger
     * @param sourceActivityName the source activity name
     * @param listener the receiver listener
     */
    public BlpFilterChangedReceiver(BroadcastRegistry receiverRegistrar, EventLogger tracker, String sourceActivityName,
                                    OnFilterAppliedListener listener) {
        super(receiverRegistrar, tracker, sourceActivityName);
        this.listener = listener;
    }

    /**
     * The same array instance is returned every time; callers that mutate it change it for all
     * receivers.
     */
    @Override
    public String[] getActions() {
        return FILTER_ACTIONS;
    }

    @Override
    public void onEvent(Context context, Intent intent) {
        String action = intent.getAction();

        // Other actions and a missing listener are ignored; extras are passed through as-is and
        // may be null.
        if ((listener != null) && ACTION_BLP_FILTER_CHANGED.equals(action)) {
            listener.onFilterApplied((Applied) intent.getParcelableExtra("blp_applied_filter"),
                    (FilterGroup) intent.getParcelableExtra("blp_applied_filter_type"));
        }
    }
}
