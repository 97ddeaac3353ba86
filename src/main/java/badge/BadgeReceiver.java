/*
 * Links badge broadcasts to a BadgeManager. onEvent accepts the ecommerce badge action, reads the
 * value and passes it to the manager's setBadge. setBadge then calls sendBadgeUpdate, which
 * dispatches the value and animation flag under a separate activities action.
 */
package badge;

import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

import app.ui.EventLogger;

import app.broadcast.AbstractEventReceiver;
import app.broadcast.BroadcastRegistry;

public class BadgeReceiver extends AbstractEventReceiver {

    private static final String ACTION_BADGE_ECOMMERCE = "gr.vallarel.action.ECOMMERCE_BADGE_UPDATED";
    private static final String KEY_BADGE_ECOMMERCE_VALUE = "badge_updated_e_commerce_value";
    private static final String KEY_BADGE_ECOMMERCE_VALUE_ANIMATION_FLAG = "key_badge_ecommerce_updated_value_animation_flag";
    private static final String ACTION_BADGE_ECOMMERCE_UPDATED_ACTIVITIES = "gr.vallarel.action.ECOMMERCE_BADGE_UPDATED_ACTIVITIES";

    /**
     * getActions returns only this action; the activities action used for sending is not in it.
     */
    private static final String[] actions = {ACTION_BADGE_ECOMMERCE};
    /**
     * Weak, so the receiver does not keep the manager alive. If the manager has been collected,
     * events are dropped.
     */
    private WeakReference<BadgeManager> badgeListener;


    public BadgeReceiver(BadgeManager manager, BroadcastRegistry r, EventLogger eventLogger, String tag) {
        super(r, eventLogger, tag);
        this.badgeListener = new WeakReference<>(manager);
    }

    @Override
    public String[] getActions() {
        return actions;
    }

    @Override
    public void onEvent(Context context, Intent intent) {
        String action = intent.getAction();
        if (!ACTION_BADGE_ECOMMERCE.equals(action)) {
            throw new UnsupportedOperationException("Badge type not supported yet");
        }

        BadgeManager manager = badgeListener.get();
        if (manager != null) {
            // A missing extra yields -1, which the manager treats as having no badge.
            manager.setBadge(1, intent.getIntExtra(KEY_BADGE_ECOMMERCE_VALUE, -1));
        }
    }

    public void sendBadgeUpdate(int eCommerceBadgeValue, boolean animationFlag) {
        // Carries the value and animation flag under the keys that onEvent reads the value from.
        Intent intent = new Intent(ACTION_BADGE_ECOMMERCE_UPDATED_ACTIVITIES);
        intent.putExtra(KEY_BADGE_ECOMMERCE_VALUE, eCommerceBadgeValue);
        intent.putExtra(KEY_BADGE_ECOMMERCE_VALUE_ANIMATION_FLAG, animationFlag);
        dispatch(intent);
    }
}
