package favorite.ui

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The favourite state of the items toggled in this run, by item id, shared by every favourite
 * button so that all of them show a toggle at once.
 */
class FavoritesCache {
    private val status = MutableStateFlow<Map<Long, Boolean>>(emptyMap())

    val statusFlow: StateFlow<Map<Long, Boolean>> = status.asStateFlow()

    fun setFavorite(id: Long, isFavorite: Boolean) {
        status.update { it + (id to isFavorite) }
    }
}
