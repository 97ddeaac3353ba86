package app.ui

/**
 * An analytics event: it is logged under [eventName] and as a generic analytics event that
 * carries [category], [action], [label] and [value].
 */
class AnalyticsEvent @JvmOverloads constructor(
    @JvmField val eventName: String,
    @JvmField val category: String?,
    @JvmField val action: String?,
    @JvmField val label: String?,
    @JvmField val value: Long = 0L,
) {

    /** A copy with [value] in place of this event's value. */
    fun withValue(value: Long): AnalyticsEvent = AnalyticsEvent(eventName, category, action, label, value)

    /** A copy with [action] in place of this event's action. */
    fun withAction(action: String?): AnalyticsEvent = AnalyticsEvent(eventName, category, action, label, value)

    /** A copy with the given action and category; the label and value stay. */
    fun withDetails(action: String?, category: String?): AnalyticsEvent =
        AnalyticsEvent(eventName, category, action, label, value)
}
