package app.listing.sections

import gr.vallarel.widgets.topbar.SearchQueryState

/**
 * Tracks whether the top bar state has changed since the last saved version.
 */
class TopBarChangeTracker(
    private val topBarState: SearchQueryState,
) {
    private var savedVersion = 0

    fun markChanged() {
        topBarState.increment()
    }

    /**
     * A count of zero always reads as unchanged, even if savedVersion differs, so nothing counts
     * as changed before the first increment.
     */
    fun hasChanged() = topBarState.getCount() != 0 && savedVersion != topBarState.getCount()

    fun saveVersion() {
        savedVersion = topBarState.getCount()
    }
}
