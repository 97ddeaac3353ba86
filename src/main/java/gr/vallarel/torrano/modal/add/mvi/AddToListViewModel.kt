/*
 * Loads favorite lists page by page for a query name and toggles an item's membership in a named
 * list, publishing each outcome through a StateFlow. Pagination tracks the loaded count and the
 * next page. favoriteLists gathers the items from every loaded page, and savedListNames follows
 * adds and removals made here. A load is skipped when no pages remain or another load is still
 * running. A failure emits an Error that carries the current items and the ApiException message.
 */
package gr.vallarel.torrano.modal.add.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiException
import favoritelists.FavoriteListDataSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import listitem.ListItem
import listitem.ListItemMapper
import result.Failure
import result.Success
import paging.Pagination
import requests.Request
import vallarel.sdk.data.rest.model.Paginator
import java.util.Collections

internal class AddToListViewModel(
    private val favoriteListDataSource: FavoriteListDataSource,
) : ViewModel() {
    private val pagination = Pagination()
    /**
     * This list grows with each loaded page and has entries swapped in place on toggles; nothing
     * here ever clears it.
     */
    private val favoriteLists: MutableList<ListItem> = mutableListOf()
    /**
     * Each successful add appends a name, even one already present, and each successful removal
     * drops one matching entry.
     */
    private val savedListNames: MutableList<String> = mutableListOf()
    private val state = MutableStateFlow<AddToListState>(AddToListState.Loading)
    private var loadJob: Job? = null

    internal val stateFlow: StateFlow<AddToListState>
        get() = state.asStateFlow()
    internal val loadedCount: Int
        get() = pagination.count
    internal val nextPage: Int
        get() = pagination.nextPage
    internal val listNames: List<String>
        get() = savedListNames

    fun hasMorePages() = pagination.hasMore()

    fun updatePagination(paginator: Paginator?) = pagination.update(paginator)

    /**
     * The item's current selected flag picks the call: a selected item is removed from the list,
     * and any other item is added.
     */
    fun handleAction(action: AddToListAction) {
        when (action) {
            is AddToListAction.Load -> loadFavoriteList(action.name)
            is AddToListAction.Toggle -> {
                if (action.item.selected) {
                    removeFromListSku(action.item, action.name)
                } else {
                    saveToListSku(action.item, action.name)
                }
            }
        }
    }

    private fun loadFavoriteList(name: String) {
        // Because this guard returns before Loading is set, a Load action sent during a fetch or
        // after the last page leaves the state unchanged.
        if (!hasMorePages() || loadJob?.isActive == true) return
        state.value = AddToListState.Loading

        // The page number is read here, before updatePagination moves it forward.
        loadJob = viewModelScope.launch {
            when (
                val result =
                    favoriteListDataSource.fetchFavoriteLists(
                        Request
                            .Builder()
                            .get()
                            .query(name)
                            .page(nextPage)
                            .build(),
                    )
            ) {
                is Success -> {
                    val response = result.value
                    val items = response.items.map(ListItemMapper::map)

                    // Pagination is updated before loadedCount is read, so Loaded carries the
                    // count that includes this page; a null paginator is passed to
                    // Pagination.update as is.
                    updatePagination(response.meta?.paginator)
                    favoriteLists.addAll(items)

                    state.value = AddToListState.Loaded(favoriteLists, loadedCount)
                }
                is Failure ->
                    state.value =
                        AddToListState.Error(
                            favoriteLists,
                            (result.error as ApiException).message ?: "",
                        )
            }
        }
    }

    private fun removeFromListSku(item: ListItem, listName: String) {
        viewModelScope.launch {
            when (val result = favoriteListDataSource.removeFromList(listName, item.id)) {
                is Success -> {
                    val favoriteList = result.value

                    // Every entry equal to item is replaced by the mapping of the list the server
                    // returned; if no entry is equal, nothing changes.
                    Collections.replaceAll(favoriteLists, item, ListItemMapper.map(favoriteList))
                    savedListNames.remove(favoriteList.name)

                    state.value = AddToListState.Removed(favoriteLists)
                }
                is Failure ->
                    state.value =
                        AddToListState.Error(
                            favoriteLists,
                            (result.error as ApiException).message ?: "",
                        )
            }
        }
    }

    private fun saveToListSku(item: ListItem, listName: String) {
        viewModelScope.launch {
            when (val result = favoriteListDataSource.addToList(listName, item.id)) {
                is Success -> {
                    val favoriteList = result.value

                    Collections.replaceAll(favoriteLists, item, ListItemMapper.map(favoriteList))
                    // The name is appended even if it is already in the list.
                    savedListNames.add(favoriteList.name)

                    state.value = AddToListState.Added(favoriteLists)
                }
                is Failure ->
                    state.value =
                        AddToListState.Error(
                            favoriteLists,
                            (result.error as ApiException).message ?: "",
                        )
            }
        }
    }
}
