/*
 * Decorates an AnalyticsLogger. Every interface method overridden here forwards its arguments
 * unchanged to the wrapped logger. trackSearchClick adds one fixed top-bar event,
 * searchViewClickEvent, which is built once per instance and sent through the wrapped logger's
 * logEvent. Both predefined events share the category "top_bar" and use the class's simple name as
 * their label.
 */
package gr.vallarel.widgets.topbar

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.ui.AnalyticsEvent
import app.ui.AnalyticsLogger
import vallarel.sdk.domain.entities.cart.CartLineItem
import vallarel.sdk.domain.entities.marketplace.Order
import vallarel.sdk.domain.entities.sku.Sku

/**
 * The `by analyticsLogger` delegation would forward any interface member not overridden here, and
 * the explicit overrides below also only forward, so neither path changes what reaches the wrapped
 * logger.
 */
class TopBarAnalytics (private val analyticsLogger: AnalyticsLogger): AnalyticsLogger by analyticsLogger {

    /**
     * Built once for each TopBarAnalytics instance and reused for every search click; its label
     * resolves to "TopBarAnalytics".
     */
    private val searchViewClickEvent = AnalyticsEvent(
        eventName = "search_view_top_click",
        category = "top_bar",
        action = "topbar/search/click",
        label = TopBarAnalytics::class.java.simpleName
    )

    /**
     * Same category and label as the search event and differs only in event name and action path.
     */
    private val profileIconClickEvent = AnalyticsEvent(
        eventName = "profile_icon_click",
        category = "top_bar",
        action = "topbar/user_profile/click",
        label = TopBarAnalytics::class.java.simpleName
    )
    /**
     * Each override from here to logPathWithData passes nullable arguments through as they are, so
     * any null handling is left to the wrapped logger.
     */
    override fun logActivityEvent(searchTerm: String, context: Activity) {
        analyticsLogger.logActivityEvent(searchTerm, context)
    }

    override fun logEvent(event: AnalyticsEvent) {
        analyticsLogger.logEvent(event)
    }

    override fun logCartLineItem(plpStyle: String?, row: Int, merchant: CartLineItem?) {
        analyticsLogger.logCartLineItem(plpStyle, row, merchant)
    }

    override fun logEventPath(eventName: String?, path: String?) {
        analyticsLogger.logEventPath(eventName, path)
    }

    override fun logSkuEvent(calledFrom: String?, sku: Sku?) {
        analyticsLogger.logSkuEvent(calledFrom, sku)
    }

    override fun logCalledFrom(calledFrom: String) {
        analyticsLogger.logCalledFrom(calledFrom)
    }

    override fun logCartLineItems(calledFrom: String?, merchantItems: List<CartLineItem>?) {
        analyticsLogger.logCartLineItems(calledFrom, merchantItems)
    }

    override fun logEventBundle(eventName: String, eventParams: Bundle?) {
        analyticsLogger.logEventBundle(eventName, eventParams)
    }

    override fun logPath(path: String?) {
        analyticsLogger.logPath(path)
    }

    override fun logOrder(calledFrom: String?, eventPath: String?, order: Order?) {
        analyticsLogger.logOrder(calledFrom, eventPath, order)
    }

    override fun logValue(className: String?, funName: String?, taggingAttrField: String?, value: Long) {
        analyticsLogger.logValue(className, funName, taggingAttrField, value)
    }

    override fun logEventWithContext(eventName: String, eventParams: Bundle, context: Context) {
        analyticsLogger.logEventWithContext(eventName, eventParams, context)
    }

    override fun logSkuField(field: String?, sku: Sku?) {
        analyticsLogger.logSkuField(field, sku)
    }

    override fun logAdditionalData(calledFrom: String?, path: String?, additionalData: String?) {
        analyticsLogger.logAdditionalData(calledFrom, path, additionalData)
    }

    override fun logEventWithExtras(event: AnalyticsEvent, extraData: Bundle) {
        analyticsLogger.logEventWithExtras(event, extraData)
    }

    override fun logPathWithData(eventPath: String, data: Bundle, activity: Context) {
        analyticsLogger.logPathWithData(eventPath, data, activity)
    }

    /**
     * Logs a click on the search view of the top bar.
     */
    fun trackSearchClick() {
        // Calls the wrapped logger's logEvent directly rather than this class's override, which
        // gives the same result because that override only forwards.
        analyticsLogger.logEvent(searchViewClickEvent)
    }
}
