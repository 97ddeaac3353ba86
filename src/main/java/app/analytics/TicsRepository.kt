package app.analytics

import api.UserSessionApi
import app.request.TicsEventsUseCase
import app.tracking.ImpressionAction
import app.tracking.TicsTrackableAction
import mi0.ImpressionRequest
import java.util.concurrent.TimeUnit

/**
 * Sends campaign impressions and clicks to the tics events API. Each impression tag is sent once
 * until [clear]; clicks are sent every time.
 */
class TicsRepository(private val api: UserSessionApi) {

    private val reportedImpressions = mutableSetOf<String>()

    /** A campaign impression or click that a content section reports (its brand tag goes with a click). */
    suspend fun handleAction(action: TicsTrackableAction) = handleAction(ImpressionRequest(action.tag, action.type, action.brandTag))

    suspend fun handleAction(request: ImpressionRequest) {
        val tsec = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        val events = when (request.action) {
            ImpressionAction.CLICK -> TicsEventsUseCase(emptyList(), tsec, request.tag, request.market)
            else -> {
                if (!synchronized(reportedImpressions) { reportedImpressions.add(request.tag) }) return
                TicsEventsUseCase(listOf(request.tag), tsec)
            }
        }
        api.endSession(events)
    }

    fun clear() {
        synchronized(reportedImpressions) { reportedImpressions.clear() }
    }
}
