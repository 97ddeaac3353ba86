package app.filters3

import app.ui.AnalyticsLogger

/** Analytics of the filters sheet. */
class FilterAnalyticsLogger(private val analyticsLogger: AnalyticsLogger) {

    /** The sheet was closed through its button panel (the filters were applied). */
    fun onFiltersCloseClick() {
        analyticsLogger.trackAnalyticsAction("filters", "close_click", null)
    }
}
