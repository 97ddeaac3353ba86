package app.listing.sections

import app.content.FiltersButtonState
import app.home.sections.ListingCharacteristic
import app.home.sections.SectionsExtras

/** Maps raw listing extras into the state consumed by the filters button composable. */
internal class FiltersButtonMapper {
    /**
     * Creates the filters button state for a listing extras payload.
     *
     * Returns null when the extras carry no filters url.
     */
    fun map(extras: SectionsExtras): FiltersButtonState? {
        // An indicator is kept only when it parses as an Int.
        val indicator = extras.filtersIndicator
            ?.takeIf { it.value.toIntOrNull() != null }
        val isExpanded = extras.hasCharacteristic(ListingCharacteristic.EXPANDED_FILTERS_BUTTON)
        val showOnRight = extras.hasCharacteristic(ListingCharacteristic.RIGHT_FILTERS_BUTTON)

        // The filters url is the only required input. Without it no state is built, whatever the
        // indicator or characteristics hold.
        return extras.filtersUrl?.let {
            FiltersButtonState(
                expanded = isExpanded,
                right = showOnRight,
                indicator = indicator,
                filtersUrl = it
            )
        }
    }
}
