/*
 * Lets a user browse the favorite lists for one favorite item and add the item to, or remove it
 * from, any of them. Every action enters through onAction. A load fetches the next page, appends
 * the mapped lists to items and emits ShowFavoriteLists. A selection calls the add or remove
 * endpoint, swaps in the returned list and emits the matching state. Paging and the in-flight flag
 * live in paginator, and items and listNames build up across calls.
 */
package config

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.FavoriteApi
import app.favorites.ui2.FavoriteListUiItem
import app.favorites.ui2.toFavoriteListUiItem
import app.request.FavoriteListsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import vallarel.sdk.domain.entities.paging.Pagination
import ui.pagination.NextPageLoader
import ui.pagination.Paging
import java.util.Collections

class AddToListViewModel(private val favoriteListDataSource: FavoriteApi) : ViewModel(), Paging {

    private val paginator = NextPageLoader()

    /**
     * Grows with each loaded page and is never cleared here, so a load for a different favoriteId
     * appends after what is already there.
     */
    private val items = mutableListOf<FavoriteListUiItem>()

    /**
     * Holds only names changed by add or remove in this instance; loads never fill it.
     */
    private val listNames = mutableListOf<String>()

    override fun getNextPage(): Int = paginator.getNextPage()

    override fun setPagination(newPagination: Pagination?) {
        paginator.setPagination(newPagination)
    }

    /**
     * Comes from paginator.getPage(), not from the size of items.
     */
    val totalCount: Int get() = paginator.getPage()

    fun itHasMorePages(): Boolean = paginator.canLoadNextPage()

    fun isLoading(): Boolean = paginator.isLoading

    fun getFavoriteNames(): MutableList<String> = listNames

    private val _state = MutableStateFlow<FavoriteListsState>(FavoriteListsState.Loading)
    val uiState = _state.asStateFlow()

    fun onAction(action: FavoriteListAction) {
        when (action) {
            is FavoriteListAction.LoadFavoriteLists -> {
                // A load is skipped while another load is already in flight.
                if (isLoading()) return
                loadFavoriteList(action.favoriteId)
            }

            is FavoriteListAction.SelectFavoriteList -> {
                // containsFavorite sets the direction: a list that already holds the favorite is
                // toggled off, and any other list is toggled on.
                if (action.list.containsFavorite)
                    removeFromListSku(action.list, action.favoriteId)
                else
                    saveToListSku(action.list, action.favoriteId)
            }
        }
    }

    private fun loadFavoriteList(favoriteId: String) {
        _state.value = FavoriteListsState.Loading
        // Set before launching, so a second load action that arrives before this coroutine
        // finishes is dropped by the check in onAction.
        paginator.isLoading = true
        viewModelScope
            .launch {
                val target = FavoriteListsUseCase.Builder()
                    .withCustomTemplate()
                    .withFavoritableId(favoriteId)
                    .page(getNextPage())
                    .getTarget()
                when (val response = favoriteListDataSource.fetchFavoriteSummary(target)) {
                    is result.Success -> {
                        paginator.isLoading = false
                        val responseBundle = response.value
                        val favoriteList =
                            responseBundle.favoriteLists.map { it.toFavoriteListUiItem() }
                        setPagination(responseBundle.extras.pagination)
                        items.addAll(favoriteList)
                        _state.value = FavoriteListsState.ShowFavoriteLists(items, totalCount)
                    }

                    is result.Failure -> {
                        paginator.isLoading = false
                        // A null error message becomes an empty string, and the state still
                        // carries the items loaded so far.
                        _state.value = FavoriteListsState.Error(items, response.error.message ?: "")
                    }
                }
            }
    }

    private fun removeFromListSku(item: FavoriteListUiItem, favoriteId: String) {
        viewModelScope
            .launch {
                when (val response = favoriteListDataSource.removeFavoriteFromList(favoriteId, item.id)) {
                    is result.Success -> {
                        // Replaces every element equal to item with the server's version; if no
                        // element is equal, items is left unchanged.
                        Collections.replaceAll(items, item, response.value.toFavoriteListUiItem())
                        // Removes only the first matching name.
                        listNames.remove(response.value.name)
                        _state.value = FavoriteListsState.RemoveFromFavoriteLists(items.toMutableList())
                    }

                    is result.Failure -> {
                        _state.value = FavoriteListsState.Error(items, response.error.message ?: "")
                    }
                }
            }
    }

    private fun saveToListSku(item: FavoriteListUiItem, favoriteId: String) {
        viewModelScope
            .launch {
                when (val response = favoriteListDataSource.addFavoriteToList(favoriteId, item.id)) {
                    is result.Success -> {
                        Collections.replaceAll(items, item, response.value.toFavoriteListUiItem())
                        // Appends even if the name is already there, so repeated adds can leave
                        // duplicates.
                        listNames.add(response.value.name)
                        _state.value = FavoriteListsState.AddToFavoriteLists(items.toMutableList())
                    }

                    is result.Failure -> {
                        _state.value = FavoriteListsState.Error(items, response.error.message ?: "")
                    }
                }
            }
    }


}
