/*
 * Defines one set of abstract analytics calls and a large set of default members that forward to
 * them, often under different parameter names. Choosing a default therefore changes only which
 * abstract call runs. Overloads that share a name are told apart by their parameter types.
 * logEvent, for instance, reaches five different abstract calls depending on what it is given: a
 * name, a name and Bundle, an AnalyticsEvent, three Strings, or a name, Bundle and Context.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import vallarel.sdk.domain.entities.cart.CartLineItem
import vallarel.sdk.domain.entities.marketplace.Order
import vallarel.sdk.domain.entities.sku.Sku

/**
 * Records screens, events, e-commerce steps and user properties for analytics.
 *
 * An implementation supplies the abstract calls; the screens call the same things under other
 * names and shapes, which the default members below hand on unchanged.
 */
interface AnalyticsLogger {

    /** The screen [screenName] is shown in [screenClass]; without a name (an intent that names none) it is the activity's. */
    fun trackScreen(screenName: String?, screenClass: Activity)

    /** Logs [event] under its name and as a generic analytics event. */
    fun trackEvent(event: AnalyticsEvent)

    /**
     * Reached from logRemoveFromCart, logRemoval and logCartLineItem, with the arguments
     * unchanged.
     */
    fun trackRemoveFromCart(currency: String?, quantity: Int, cartLineItem: CartLineItem?)

    /**
     * Reached from setProperty and from logEventPath, which uses the event name as the key and the
     * path as the value.
     */
    fun setUserProperty(key: String, value: String?)

    /**
     * Reached from setPage and logSkuEvent.
     */
    fun trackViewItem(currency: String?, sku: Sku?)

    /** Logs an event with no parameters. */
    fun trackSimpleEvent(eventName: String)

    /**
     * Reached from setCurrency and logCartLineItems, with the list passed as given, null included.
     */
    fun trackBeginCheckout(currency: String?, lineItems: List<CartLineItem>?)

    /**
     * The single sink for every default that takes a name and a Bundle, and for
     * trackScreen(String), which builds its own Bundle.
     */
    fun trackEventWithParams(eventName: String, params: Bundle?)

    /**
     * Reached from logCampaign and logPath.
     */
    fun trackCampaignAttribution(product: String?)

    /**
     * Reached from logPurchase and logOrder, with the arguments in the same order.
     */
    fun trackPurchase(transactionId: String?, currency: String?, order: Order?)

    /** Logs a generic analytics event. */
    fun trackAnalyticsEvent(category: String?, action: String?, label: String?, value: Long)

    /** Sends a stage event to the engagement service when its filter allows it. */
    fun trackFilteredStageEvent(stageName: String, params: Bundle, context: Context)

    /**
     * Reached from logSkuField and logSponsoredClick; it takes the same arguments as trackViewItem
     * but is a different call.
     */
    fun trackSelectItem(currency: String?, sku: Sku?)

    /** Logs a generic analytics event with no value. */
    fun trackAnalyticsAction(category: String?, action: String?, label: String?)

    /** Logs [event] under its name with [extraParams], and as a generic analytics event. */
    fun trackEventWithExtras(event: AnalyticsEvent, extraParams: Bundle?)

    /** Sends a stage event to the engagement service. */
    fun trackStageEvent(stageName: String, params: Bundle, context: Context)

    // Screens.

    fun logScreen(screenName: String?, activity: Activity) = trackScreen(screenName, activity)

    /**
     * These screen defaults require a non-null name, while logScreen above also accepts null.
     */
    fun logScreenView(screenName: String, activity: Activity) = trackScreen(screenName, activity)

    fun trackScreenView(screenName: String, activity: Activity) = trackScreen(screenName, activity)

    fun trackPage(screenName: String, activity: Activity) = trackScreen(screenName, activity)

    fun logScreenName(screenName: String, activity: Activity) = trackScreen(screenName, activity)

    fun log(screenName: String, activity: Activity) = trackScreen(screenName, activity)

    fun logActivityEvent(searchTerm: String, context: Activity) = trackScreen(searchTerm, context)

    /** A screen shown with no activity at hand: logged as a screen_shown event. */
    fun trackScreen(screenName: String) =
        trackEventWithParams("screen_shown", Bundle().apply { putString("screen_name", screenName) })

    /**
     * Needs no Activity: it becomes a screen_shown event carrying screen_name, not a
     * trackScreen(String?, Activity) call.
     */
    fun setCurrentScreen(screenName: String) = trackScreen(screenName)

    // Events without parameters.

    fun logEvent(eventName: String) = trackSimpleEvent(eventName)

    fun logClick(eventName: String) = trackSimpleEvent(eventName)

    /**
     * Unlike the two-argument logScreen, a name alone is logged as a plain event, not as a screen.
     */
    fun logScreen(eventName: String) = trackSimpleEvent(eventName)

    /**
     * Overloads resolve by parameter type: a String goes to trackSimpleEvent, and an
     * AnalyticsEvent goes to the abstract trackEvent.
     */
    fun trackEvent(eventName: String) = trackSimpleEvent(eventName)

    fun logAction(eventName: String) = trackSimpleEvent(eventName)

    fun trackAction(eventName: String) = trackSimpleEvent(eventName)

    /**
     * Given only a name, logMessage logs a simple event; given a Bundle or three Strings, it
     * reaches other calls.
     */
    fun logMessage(eventName: String) = trackSimpleEvent(eventName)

    fun logSimpleEvent(eventName: String) = trackSimpleEvent(eventName)

    fun logNamedEvent(eventName: String) = trackSimpleEvent(eventName)

    fun logCount(eventName: String) = trackSimpleEvent(eventName)

    /**
     * Start times and load markers are logged as plain named events; no time is measured here.
     */
    fun logStartTime(eventName: String) = trackSimpleEvent(eventName)

    fun logLoaded(eventName: String) = trackSimpleEvent(eventName)

    /**
     * The caller's tag is logged as the event name, with no parameters.
     */
    fun logCalledFrom(calledFrom: String) = trackSimpleEvent(calledFrom)

    // Events with parameters.

    fun logEvent(eventName: String, extras: Bundle?) = trackEventWithParams(eventName, extras)

    /**
     * A null Bundle is passed through as null; none of these defaults replace it.
     */
    fun trackEvent(eventName: String, params: Bundle?) = trackEventWithParams(eventName, params)

    fun logEventWithParams(eventName: String, params: Bundle?) = trackEventWithParams(eventName, params)

    fun logMessage(eventName: String, params: Bundle?) = trackEventWithParams(eventName, params)

    fun logBundleEvent(eventName: String, params: Bundle?) = trackEventWithParams(eventName, params)

    fun logClick(eventName: String, params: Bundle?) = trackEventWithParams(eventName, params)

    fun trackActionWithParams(eventName: String, params: Bundle?) = trackEventWithParams(eventName, params)

    fun logActionWithParams(eventName: String, params: Bundle?) = trackEventWithParams(eventName, params)

    fun logEventWithBundle(eventId: String, extras: Bundle?) = trackEventWithParams(eventId, extras)

    fun trackNamedEvent(eventName: String, params: Bundle?) = trackEventWithParams(eventName, params)

    fun logEventBundle(eventName: String, eventParams: Bundle?) = trackEventWithParams(eventName, eventParams)

    fun trackBundle(eventName: String, params: Bundle?) = trackEventWithParams(eventName, params)

    fun track(eventName: String, params: Bundle?) = trackEventWithParams(eventName, params)

    // Analytics events given as an AnalyticsEvent.

    fun logEvent(event: AnalyticsEvent) = trackEvent(event)

    /**
     * log with an AnalyticsEvent records an event, while log with a String and an Activity records
     * a screen.
     */
    fun log(event: AnalyticsEvent) = trackEvent(event)

    fun logClickEvent(event: AnalyticsEvent) = trackEvent(event)

    fun track(event: AnalyticsEvent) = trackEvent(event)

    /**
     * Adding a Bundle to an AnalyticsEvent switches the target to trackEventWithExtras.
     */
    fun trackEvent(event: AnalyticsEvent, extras: Bundle?) = trackEventWithExtras(event, extras)

    /**
     * Shares its name with the abstract trackEventWithParams but takes an AnalyticsEvent, so it
     * reaches trackEventWithExtras instead.
     */
    fun trackEventWithParams(event: AnalyticsEvent, extras: Bundle?) = trackEventWithExtras(event, extras)

    fun track(event: AnalyticsEvent, extras: Bundle?) = trackEventWithExtras(event, extras)

    fun logAnalyticsEvent(event: AnalyticsEvent, extras: Bundle?) = trackEventWithExtras(event, extras)

    fun logTrackingEvent(event: AnalyticsEvent, extras: Bundle?) = trackEventWithExtras(event, extras)

    fun logEventWithArgs(event: AnalyticsEvent, extras: Bundle?) = trackEventWithExtras(event, extras)

    fun logComponentEventWithBundle(event: AnalyticsEvent, extras: Bundle?) = trackEventWithExtras(event, extras)

    /**
     * The only member of this group that requires a non-null Bundle.
     */
    fun logEventWithExtras(event: AnalyticsEvent, extraData: Bundle) = trackEventWithExtras(event, extraData)

    fun logClickEventWithParams(event: AnalyticsEvent, extras: Bundle?) = trackEventWithExtras(event, extras)
    /**
     * Has the same name as the three-String logEventWithParams below, which reaches
     * trackAnalyticsAction instead.
     */
    fun logEventWithParams(event: AnalyticsEvent, extras: Bundle?) = trackEventWithExtras(event, extras)

    // Generic analytics events given as category, action and label.

    fun logEvent(category: String?, action: String?, label: String?) = trackAnalyticsAction(category, action, label)

    /**
     * Three nullable Strings select this overload over trackEvent(String) and trackEvent(String,
     * Bundle?).
     */
    fun trackEvent(category: String?, action: String?, label: String?) = trackAnalyticsAction(category, action, label)

    fun logEventWithParams(category: String?, action: String?, label: String?) =
        trackAnalyticsAction(category, action, label)

    fun logAction(category: String?, action: String?, label: String?) = trackAnalyticsAction(category, action, label)

    fun trackAction(category: String?, action: String?, label: String?) = trackAnalyticsAction(category, action, label)

    fun logMessage(category: String?, action: String?, label: String?) = trackAnalyticsAction(category, action, label)

    fun logScreenEvent(category: String?, action: String?, label: String?) =
        trackAnalyticsAction(category, action, label)

    fun logClickEvent(contentType: String?, itemId: String?, itemVariant: String?) =
        trackAnalyticsAction(contentType, itemId, itemVariant)

    fun logGoogleAnalyticsEvent(category: String?, action: String?, label: String?) =
        trackAnalyticsAction(category, action, label)

    /**
     * Errors travel the same generic path as other category, action and label events.
     */
    fun trackError(category: String?, action: String?, label: String?) = trackAnalyticsAction(category, action, label)

    fun logGaEvent(category: String?, action: String?, label: String?) = trackAnalyticsAction(category, action, label)

    fun logScreenAction(category: String?, action: String?, label: String?) =
        trackAnalyticsAction(category, action, label)

    fun logCategorizedEvent(category: String?, action: String?, label: String?) =
        trackAnalyticsAction(category, action, label)

    fun logCategoryEvent(category: String?, action: String?, label: String?) =
        trackAnalyticsAction(category, action, label)

    fun logAdditionalData(calledFrom: String?, path: String?, additionalData: String?) =
        trackAnalyticsAction(calledFrom, path, additionalData)

    /**
     * These two pass a value, so they reach trackAnalyticsEvent rather than trackAnalyticsAction.
     */
    fun logScroll(category: String?, action: String?, label: String?, value: Long) =
        trackAnalyticsEvent(category, action, label, value)

    fun logValue(className: String?, funName: String?, taggingAttrField: String?, value: Long) =
        trackAnalyticsEvent(className, funName, taggingAttrField, value)

    // User properties.

    fun setProperty(key: String, value: String?) = setUserProperty(key, value)

    /**
     * The event name becomes the property key and the path becomes its value.
     */
    fun logEventPath(eventName: String?, path: String?) = setUserProperty(eventName.orEmpty(), path)

    // E-commerce.

    fun logRemoveFromCart(currencyAbbreviation: String?, quantity: Int, lineItem: CartLineItem?) =
        trackRemoveFromCart(currencyAbbreviation, quantity, lineItem)

    /**
     * The same as logRemoveFromCart, under shorter parameter names.
     */
    fun logRemoval(currency: String?, quantity: Int, lineItem: CartLineItem?) =
        trackRemoveFromCart(currency, quantity, lineItem)

    fun logCartLineItem(plpStyle: String?, row: Int, merchant: CartLineItem?) =
        trackRemoveFromCart(plpStyle, row, merchant)

    /**
     * Reports an item view through trackViewItem.
     */
    fun setPage(currency: String?, sku: Sku?) = trackViewItem(currency, sku)

    fun logSkuEvent(calledFrom: String?, sku: Sku?) = trackViewItem(calledFrom, sku)

    fun logSkuField(field: String?, sku: Sku?) = trackSelectItem(field, sku)

    /**
     * A sponsored click is logged as an item selection.
     */
    fun logSponsoredClick(currency: String?, sku: Sku?) = trackSelectItem(currency, sku)

    /**
     * Despite taking a currency, it reports the start of checkout through trackBeginCheckout,
     * together with the line items.
     */
    fun setCurrency(currency: String?, lineItems: List<CartLineItem>?) = trackBeginCheckout(currency, lineItems)

    fun logCartLineItems(calledFrom: String?, merchantItems: List<CartLineItem>?) =
        trackBeginCheckout(calledFrom, merchantItems)

    /**
     * Hands the order on whole, so what gets read from it is up to the implementation.
     */
    fun logPurchase(transactionId: String?, currencyAbbreviation: String?, transactionSource: Order?) =
        trackPurchase(transactionId, currencyAbbreviation, transactionSource)

    fun logOrder(calledFrom: String?, eventPath: String?, order: Order?) = trackPurchase(calledFrom, eventPath, order)

    fun logCampaign(product: String?) = trackCampaignAttribution(product)

    fun logPath(path: String?) = trackCampaignAttribution(path)

    // Stage events for the engagement service.

    fun logEventWithContext(eventName: String, eventParams: Bundle, context: Context) =
        trackFilteredStageEvent(eventName, eventParams, context)

    /**
     * With a Context as its third argument, logEvent reaches the filtered stage path, where the
     * filter may drop the event.
     */
    fun logEvent(eventName: String, eventParams: Bundle, context: Context) =
        trackFilteredStageEvent(eventName, eventParams, context)

    /**
     * Also filtered; only logPathWithData skips the filter.
     */
    fun trackEcommerceEvent(eventName: String, params: Bundle, context: Context) =
        trackFilteredStageEvent(eventName, params, context)

    /**
     * The only default that reaches trackStageEvent, so nothing here filters what it sends.
     */
    fun logPathWithData(eventPath: String, data: Bundle, activity: Context) = trackStageEvent(eventPath, data, activity)
}
