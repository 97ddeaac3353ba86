package sponsorship

import api.ActionDispatchApi
import app.request.UrlTrackingUseCase
import result.Success

/**
 * A presenter's sponsorship tracking: an impression is reported to the sponsorship's impression url,
 * and a click is performed on its click url, whose answer is the action the attached handler runs.
 */
class SponsorshipPresenterComponent(
    private val sponsorshipDataSource: ActionDispatchApi,
    /** The app's base url (its SdkConfig's), which the impression url is resolved against. */
    private val baseUrl: String,
) {
    private var actionHandler: ActionHandler? = null

    fun attach(handler: ActionHandler) {
        actionHandler = handler
    }

    /** A blank url reports nothing. */
    fun trackImpression(impressionUrl: String) {
        if (impressionUrl.isBlank()) return
        sponsorshipDataSource.dispatchAction(
            UrlTrackingUseCase.Builder().trackingUrl(impressionUrl).baseUrl(baseUrl).target
        )
    }

    /** A failed click leads nowhere. */
    suspend fun trackClick(clickUrl: String) {
        val result = sponsorshipDataSource.performAction(UrlTrackingUseCase.Builder().actionUrl(clickUrl).target)
        if (result is Success) {
            actionHandler?.handleAction(result.value)
        }
    }
}
