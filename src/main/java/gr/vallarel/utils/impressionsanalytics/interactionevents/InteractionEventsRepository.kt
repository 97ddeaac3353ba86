/*
 * Collects interaction tracking records in memory and hands them in batches to a background
 * worker. addEvent stores each record's action under the "action" key and appends the record to
 * pendingEvents; the 250th record triggers sendEvents. sendEvents merges any leftover records,
 * writes the whole pending list as JSON into the preference store under a key built from a fresh
 * work id, and enqueues an InteractionEventsWorker with that same id and the location name. The
 * worker rebuilds the key from its own id, so the preference write must happen before the enqueue.
 * pendingEvents is the only state, and it is emptied after every enqueue.
 */
package gr.vallarel.utils.impressionsanalytics.interactionevents

import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import java.util.UUID
import gr.vallarel.utils.PreferenceStore
import logging.Logger
import vallarel.sdk.domain.entities.impressions.AppLocation
import app.tracking.ImpressionAction
import app.tracking.TrackableAction as InteractionEvent
import app.tracking.InteractionEventAction
import vallarel.sdk.domain.entities.impressions.InteractionTracking

class InteractionEventsRepository(
    private val workManager: WorkManager,
    private val preferences: PreferenceStore
) {
    private val pendingEvents = mutableListOf<InteractionTracking>()

    /**
     * Accepts only an InteractionEventAction; any other TrackableAction fails the cast with a
     * ClassCastException.
     */
    suspend fun addEvent(interactionEvent: InteractionEvent) {
        interactionEvent as InteractionEventAction

        interactionEvent.data.put(
            "action",
            interactionEvent.type.value
        )

        pendingEvents.add(interactionEvent.data)

        // With 249 records pending, the 250th sends all of them, and the whole batch takes this
        // event's location.
        if (pendingEvents.size >= BATCH_SIZE) {
            sendEvents(location = interactionEvent.location)
        }
    }

    /**
     * Leftover records without an action default to an impression. If there are no leftovers and
     * nothing is pending, nothing is staged or enqueued.
     */
    fun sendEvents(leftoverItems: List<InteractionTracking> = emptyList(), location: AppLocation) {
        leftoverItems.forEach { interactionTracking ->
            if (!interactionTracking.hasKey("action")) {
                interactionTracking.put("action", ImpressionAction.IMPRESSION.value)
            }
        }
        pendingEvents.addAll(leftoverItems)

        if (pendingEvents.isEmpty()) {
            return
        }

        Logger.instance("impressions.interaction_events")
            .debug("Interaction Events : Will send event for $pendingEvents")

        // The TypeToken keeps the list's element type, and LONG_OR_DOUBLE reads whole numbers back
        // as Long; the worker uses the same settings, so timestamps survive the round trip.
        val typeOfSrc = object : TypeToken<List<InteractionTracking>>() {}.type
        val gson = GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .create()

        // Each batch is staged under the id of its own work request, so a batch not yet consumed
        // by its worker is kept when the next one is staged.
        val workId = UUID.randomUUID()
        gson
            .toJson(pendingEvents, typeOfSrc)
            .let { preferences.putString("input_data_events_$workId", it) }

        // Only the location travels in WorkManager's size-limited Data, while the events travel
        // through preferences.
        val inputData = Data.Builder()
            .putString("input_data_location", location.apiName())
            .build()

        val workRequest = OneTimeWorkRequestBuilder<InteractionEventsWorker>()
            .setId(workId)
            .setInputData(inputData)
            .build()
        workManager.enqueue(workRequest)

        // Cleared after enqueueing, so the next batch starts empty.
        pendingEvents.clear()
    }

    /**
     * A null location, or any location not listed, maps to "unknown".
     */
    private fun AppLocation?.apiName() = when (this) {
        AppLocation.HOME -> "home"
        AppLocation.SHORT_VIDEO -> "short_video"
        AppLocation.PUBLIC_PROFILE -> "public_profile"
        AppLocation.SKU_PAGE -> "sku_page"
        else -> "unknown"
    }

    companion object {
        const val BATCH_SIZE = 250
    }
}
