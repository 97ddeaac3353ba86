/*
 * Wraps AnalyticsLogger with fixed search events and one helper per search interaction. The four
 * AnalyticsEvent templates are built once per instance. The click helpers log a template as it is,
 * while result clicks add a computed name, an origin and a bundle of arguments. The voice helpers
 * send plain messages under the search category.
 */
package gr.vallarel.ui.search

import app.ui.AnalyticsEvent
import app.ui.AnalyticsLogger
import app.fragment.BundleBuilder
import java.util.Locale

class SearchAnalyticsLogger(private val analyticsLogger: AnalyticsLogger) {

    private val clearHistoryEvent = AnalyticsEvent(
        eventName = "clear_search_history_click",
        category = "search",
        action = "history/clear",
        label = "clear",
    )
    private val voiceSearchEvent =
        AnalyticsEvent("search_voice_search_click", "search", "search/voice/click", "")
    private val searchResultEvent = AnalyticsEvent(
        eventName = "search_result_click",
        category = "search",
        action = null,
        label = null,
    )
    private val clearSearchEvent = AnalyticsEvent(
        eventName = "clear_search_click",
        category = "search",
        action = "term/clear",
        label = "clear",
    )

    fun logClearHistory() {
        analyticsLogger.logEvent(clearHistoryEvent)
    }

    /**
     * A typed search is logged as a result click at position -1, which selects the search/normal
     * name.
     */
    fun logSearchTerm(term: String) {
        logSearchResultClick(term = term, isAutocompleteSuggestion = false, position = -1)
    }

    fun logScreenView(searchActivity: SearchActivity) {
        analyticsLogger.logScreen("search_screen", searchActivity)
    }

    /**
     * Position -1 marks a plain search and ignores isAutocompleteSuggestion; any other position
     * also records where the result came from. For term "shoes", autocomplete, position 3, the
     * name is "search/autocomplete/3", the origin is "search/term/shoes", and the args are
     * search_term=shoes, item_variant=autocomplete, index=3.
     */
    fun logSearchResultClick(
        term: String,
        isAutocompleteSuggestion: Boolean,
        position: Int,
    ) {
        val origin = "search/term/$term"
        val additionalArgs = BundleBuilder()
            .putString("search_term", term)

        val name = when (position) {
            -1 -> {
                additionalArgs.putInt("index", -1)
                "search/normal"
            }

            else -> {
                val base = if (isAutocompleteSuggestion) "autocomplete" else "history"
                // Locale.US keeps the position digits in ASCII whatever the device locale is.
                val name: String = String.format(
                    Locale.US,
                    "search/$base/%d",
                    position,
                )
                additionalArgs.putString(
                    "item_variant",
                    if (isAutocompleteSuggestion) "autocomplete" else "history",
                )
                additionalArgs.putInt("index", position)
                name
            }
        }


        // The shared searchResultEvent template goes through withDetails with the computed name
        // and origin, and the argument bundle is logged with it.
        analyticsLogger.logEventWithArgs(searchResultEvent.withDetails(name, origin), additionalArgs.bundle)
    }

    fun logVoiceSearchClick() = analyticsLogger.logEvent(voiceSearchEvent)

    fun logScreenLoaded() = analyticsLogger.logNamedEvent("search_screen_loaded")

    fun logVoiceSearchCancel() =
        analyticsLogger.logMessage("search", "search/voice/cancel", "")

    /**
     * Unlike the cancel and unsupported helpers, which pass an empty string, this one passes the
     * spoken term.
     */
    fun logVoiceSearchPerform(term: String) =
        analyticsLogger.logMessage("search", "search/voice/perform", term)

    fun logVoiceSearchUnsupported() =
        analyticsLogger.logMessage("search", "search/voice/unsupported", "")
}
