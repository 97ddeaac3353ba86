package app.impressions

import android.view.View
import app.fragment.ClickDetector
import app.fragment.TouchAction

/**
 * Receives the view under test and the touch listener; true keeps the view.
 */
typealias ActionDetector = (View, ClickDetector) -> Boolean

abstract class ImpressionStrategy {
    /**
     * Returns the check that decides which of the views on screen are passed to [onViewsVisible].
     * The check also receives the touch listener of the analytics context.
     */
    abstract fun getVisibilityCheck(): ActionDetector

    /**
     * Called after a trigger with the views on screen that passed [getVisibilityCheck]
     * and the timestamp of the trigger.
     */
    abstract suspend fun onViewsVisible(
        views: List<View>, timestamp: Long
    )

    /**
     * Invoked whenever a touch event has been sent by the touch listener.
     */
    abstract suspend fun onTouchEvent(event: TouchAction, v: View)

    /**
     * Called before collection starts on each start of the context.
     */
    abstract fun onStart()

    /**
     * Called on the single-threaded scope from both stop and reset.
     */
    abstract fun onStop()

    /**
     * Indicates whether or not the strategy should be enabled.
     */
    abstract fun isEnabled(): Boolean
}
