package filters

/**
 * CRM event filtering built by CrmRemoteConfig.buildFilterConfig: the events that may be sent, and
 * per event name the attribute filters that the event must pass.
 */
data class CrmFilterConfig(
    val eventsWhitelist: List<String>,
    val eventFilters: Map<String, List<CrmEventFilter>>,
) {
    /**
     * An event passes when the whitelist names it and its attributes pass every filter kept for
     * its name; an event with no filters needs only the whitelist.
     */
    fun isAllowed(event: String, attributes: Map<String, Any?>): Boolean =
        event in eventsWhitelist && eventFilters[event].orEmpty().all { it.passes(attributes[it.attrName]) }
}

/** A filter on one attribute of a CRM event. */
sealed interface CrmEventFilter {
    val attrName: String

    /** Whether the attribute's [value] (null when the event lacks it) passes this filter. */
    fun passes(value: Any?): Boolean
}

/** Passes when the attribute is a number of at least [minValue]; a missing attribute fails. */
data class MinValueFilter(override val attrName: String, val minValue: Double) : CrmEventFilter {
    override fun passes(value: Any?) = value?.toString()?.toDoubleOrNull()?.let { it >= minValue } == true
}

/**
 * Passes when the attribute is one of [attrValues], compared as text so that an Int attribute
 * matches a Long value. An empty list (the config left the values out) restricts nothing.
 */
data class AllowedValuesFilter(override val attrName: String, val attrValues: List<Any>) : CrmEventFilter {
    override fun passes(value: Any?) = attrValues.isEmpty() || attrValues.any { it.toString() == value?.toString() }
}
