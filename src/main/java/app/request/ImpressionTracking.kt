/*
 * Holds a batch of interaction events, an optional location and a millisecond timestamp. The
 * timestamp stays 0 unless stampNow is called on the builder.
 */
package app.request

import vallarel.sdk.domain.entities.impressions.InteractionTracking

class ImpressionTracking : BaseRequest() {

    var events: List<InteractionTracking> = emptyList()
        private set

    var timestamp = 0L
        private set

    var location: String? = null
        private set

    class Builder : BaseBuilder<ImpressionTracking, Builder>(ImpressionTracking::class.java) {
        fun stampNow(): Builder {
            // Wall-clock epoch milliseconds, taken when stampNow is called, not at build time.
            mInstance.timestamp = System.currentTimeMillis()
            return self()
        }

        fun events(events: List<InteractionTracking>): Builder {
            mInstance.events = events
            return self()
        }

        fun location(location: String): Builder {
            mInstance.location = location
            return self()
        }
    }
}
