/*
 * Sends events and purchases to the Facebook app events logger only while the PERFORMANCE privacy
 * permission is enabled. The permission is checked on each call, so a privacy change applies from
 * the next event onward. Refused events are dropped, not queued or retried.
 */
package gr.vallarel.utils.analytics

import android.content.Context
import android.os.Bundle
import app.ui.PrivacyManager
import java.math.BigDecimal
import java.util.Currency
import com.facebook.appevents.AppEventsLogger
import sj0.a_2
import vallarel.sdk.domain.entities.privacy.PrivacySegment

class FacebookLogger(context: Context, private val privacyManager: PrivacyManager) {

    private val facebookLogger = AppEventsLogger.newLogger(context)

    /**
     * basePrice is passed to Facebook as the event's numeric value, next to eventParams.
     */
    fun logEvent(eventName: String, eventParams: Bundle, basePrice: Double) {
        if (isPerformanceAllowed()) {
            a_2.a.p("Facebook Logger").a("Allowed to send Facebook event: $eventName")
            facebookLogger.logEvent(eventName, basePrice, eventParams)
        } else {
            val failureMessage = "Not allowed to send Facebook event: $eventName. " +
                "Missing Privacy permission: PERFORMANCE"
            a_2.a.p("Facebook Logger").a(failureMessage)
        }
    }

    /**
     * Uses the logger's purchase call, which records the standard fb_mobile_purchase event, and
     * that is why the messages name it.
     */
    fun logPurchase(totalCost: BigDecimal, currency: Currency, params: Bundle) {
        if (isPerformanceAllowed()) {
            a_2.a.p("Facebook Logger").a("Allowed to send Facebook event: fb_mobile_purchase")
            facebookLogger.logPurchase(totalCost, currency, params)
        } else {
            val failureMessage = "Not allowed to send Facebook event: fb_mobile_purchase. " +
                "Missing Privacy permission: PERFORMANCE"
            a_2.a.p("Facebook Logger").a(failureMessage)
        }
    }

    private fun isPerformanceAllowed() = privacyManager.isEnabled(PrivacySegment.Permission.PERFORMANCE)

    companion object
}
