package app.savedsearches.model

import listitems.SavedSearchItem
import vallarel.sdk.domain.entities.savedsearch.SavedSearch

/** Turns a saved search into the item the saved-searches sheet lists. */
object SavedSearchMapper {
    fun map(savedSearch: SavedSearch): SavedSearchItem =
        SavedSearchItem(savedSearch.title.value, savedSearch.isAlertsEnabled)
}
