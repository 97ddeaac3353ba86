/*
 * Carries click-tracking data: a click URL, a click value, a timestamp in seconds and a list of
 * events, each filled in through the chained Builder.
 */
package app.request

class ClickTrackingRequest : BaseRequest() {

    var clickUrl: String? = null
        private set

    var click: String? = null
        private set

    /**
     * Stays 0 unless withCurrentTime is called.
     */
    var timestamp: Long = 0
        private set

    val events: MutableList<String> = arrayListOf()

    class Builder : BaseBuilder<ClickTrackingRequest, Builder>(ClickTrackingRequest::class.java) {

        fun withClickUrl(click: String?): Builder {
            mInstance.clickUrl = click
            return self()
        }

        fun withClick(click: String): Builder {
            mInstance.click = click
            return self()
        }

        fun withCurrentTime(): Builder {
            // Integer division drops the milliseconds, e.g. 1234567 ms becomes 1234.
            mInstance.timestamp = System.currentTimeMillis() / 1000
            return self()
        }

        fun withEvent(event: String): Builder {
            // Events pile up in call order, and repeats are kept.
            mInstance.events.add(event)
            return self()
        }
    }
}
