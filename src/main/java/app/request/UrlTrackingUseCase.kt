/*
 * Holds three URLs for a tracking call: base, tracking and action. Each stays null until its
 * builder method sets it and is read-only from outside the class.
 */
package app.request

class UrlTrackingUseCase : BaseRequest() {

    /**
     * private set: only the nested Builder writes these, through mInstance.
     */
    var baseUrl: String? = null
        private set
    var trackingUrl: String? = null
        private set
    var actionUrl: String? = null
        private set

    class Builder : BaseBuilder<UrlTrackingUseCase, Builder>(UrlTrackingUseCase::class.java) {
        fun trackingUrl(trackingUrl: String): Builder {
            mInstance.trackingUrl = trackingUrl
            return self()
        }
        
        fun baseUrl(baseUrl: String): Builder {
            mInstance.baseUrl = baseUrl
            return self()
        }
        
        fun actionUrl(actionUrl: String): Builder {
            mInstance.actionUrl = actionUrl
            return self()
        }
    }
}
