/*
 * Turns clicks and visibility changes on views into interaction events for one AppLocation and
 * feeds them to the repository. The visibility check installs the ClickDetector on each view and
 * accepts only views tagged with an interaction tracking record. Clicks with one of four action
 * types are stamped with started_at and sent straight to addEvent. onViewsVisible keeps
 * trackedItems up to date: records that appear get started_at, and records that disappear get
 * ended_at and are reported as impressions. onStop stamps ended_at on everything still tracked and
 * flushes it together with any pending events.
 */
package gr.vallarel.utils.impressionsanalytics.interactionevents

import android.view.View
import com.niobiumlabs.android.apps.vallarel.R
import app.impressions.ImpressionStrategy
import logging.Logger
import vallarel.sdk.domain.entities.impressions.AppLocation
import app.tracking.ImpressionAction
import app.tracking.InteractionEventAction
import vallarel.sdk.domain.entities.impressions.InteractionTracking
import app.fragment.ClickDetector
import app.fragment.TouchAction

class InteractionEventsStrategy(
    private val location: AppLocation,
    open val repository: InteractionEventsRepository
) : ImpressionStrategy() {
    private val touchHandler = { view: View, listener: ClickDetector ->
        view.setOnTouchListener(listener)
        view.getTag(R.integer.interaction_events_tag) != null
    }
    override fun getVisibilityCheck(): (
        (view: View, listener: ClickDetector) -> Boolean
    ) {
        return touchHandler
    }

    private var trackedItems = mutableListOf<InteractionTracking>()

    override suspend fun onTouchEvent(touchEvent: TouchAction, v: View) {
        when (touchEvent) {
            TouchAction.CLICK -> {
                // A click is ignored if the view has no click tag or if the tagged tracking is
                // null.
                val pair = v.getClickTracking() ?: return
                val (tracking, action) = pair
                val currentTracking = tracking?.copy() ?: return

                // Every other action type is dropped.
                when (action) {
                    ImpressionAction.CLICK, ImpressionAction.FAVORITE,
                    ImpressionAction.UNFAVORITE, ImpressionAction.IMPRESSION_CART_ADD -> {
                        currentTracking.put("started_at", System.currentTimeMillis())

                        repository.addEvent(
                            InteractionEventAction(
                                currentTracking,
                                action,
                                location
                            )
                        )
                    }

                    else -> {}
                }
            }

            else -> {}
        }
    }

    /**
     * If tracked is {A,B} and {B,C} is now visible, A gets ended_at, is sent as an impression and
     * is removed; B keeps its first started_at; C is added with this timeStamp. Membership uses
     * InteractionTracking equality.
     */
    override suspend fun onViewsVisible(visibleViews: List<View>, timeStamp: Long) {
        val newVisibleInfo = visibleViews.mapNotNull { it.getInteractionTracking() }

        // Tracked items that are no longer visible are reported as impressions
        val iterator = trackedItems.iterator()
        while (iterator.hasNext()) {
            val currentTracking = iterator.next().copy()
            if (currentTracking !in newVisibleInfo) {
                currentTracking.put("ended_at", timeStamp)
                repository.addEvent(
                    InteractionEventAction(
                        currentTracking,
                        ImpressionAction.IMPRESSION,
                        location
                    )
                )
                // Removing through the iterator avoids a ConcurrentModificationException during
                // the loop.
                iterator.remove()
            }
        }

        newVisibleInfo.onEach { tracking ->
            val currentTracking = tracking.copy()
            // Skipping records already tracked keeps started_at from being reset on every
            // visibility pass.
            if (currentTracking in trackedItems) {
                return@onEach
            }

            currentTracking.apply {
                put("started_at", timeStamp)
                trackedItems.add(this)
            }
        }
    }

    override fun onStart() {
        Logger.instance("impressions.interaction_events")
            .debug("Interaction Events : Hooked")
    }

    override fun onStop() {
        Logger.instance("impressions.interaction_events")
            .debug("Interaction Events : Unhooked")

        // Every record still visible is closed with the stop time before the flush.
        trackedItems.forEach { tracking ->
            tracking.put("ended_at", System.currentTimeMillis())
        }

        repository.sendEvents(trackedItems, location)
        trackedItems.clear()
        trackedItems = mutableListOf()
    }

    override fun isEnabled(): Boolean = true

    /**
     * Sends the given records under this strategy's location and leaves trackedItems untouched.
     */
    fun sendEvents(tracking: List<InteractionTracking>) {
        repository.sendEvents(tracking, location)
    }

    companion object
}
