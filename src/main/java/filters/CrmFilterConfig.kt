package filters

/**
 * CRM event filtering built by CrmRemoteConfig.buildFilterConfig: the events that may be sent, and
 * per event name the attribute filters that the event must pass.
 */
data class CrmFilterConfig(
    val eventsWhitelist: List<String>,
    val eventFilters: Map<String, List<CrmEventFilter>>,
)

/** A filter on one attribute of a CRM event. */
sealed interface CrmEventFilter {
    val attrName: String
}

/** Passes when the attribute is at least [minValue]. */
data class MinValueFilter(override val attrName: String, val minValue: Double) : CrmEventFilter

/** Passes when the attribute is one of [attrValues]. */
data class AllowedValuesFilter(override val attrName: String, val attrValues: List<Any>) : CrmEventFilter
