/*
 * Keeps the search query as a StateFlow seeded from SearchQueryState, and writes every text change
 * back to it. Search submissions are published as events on a SharedFlow.
 */
package gr.vallarel.ui.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import gr.vallarel.widgets.topbar.SearchQueryState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SearchViewModel(
    private val topBarState: SearchQueryState
) : ViewModel() {

    private val query = MutableStateFlow(topBarState.getSearchTerm())
    val queryState: StateFlow<String> = query.asStateFlow()

    /**
     * With no replay or buffer, a term emitted while nothing collects searchEvents is dropped.
     */
    private val searchRequests = MutableSharedFlow<String>()
    val searchEvents: SharedFlow<String> = searchRequests.asSharedFlow()

    fun onSearch(term: String) {
        // emit is a suspend call, so it runs in viewModelScope and is cancelled when the view
        // model is cleared.
        viewModelScope.launch {
            searchRequests.emit(term)
        }
    }

    fun onTextChange(text: String) {
        query.value = text
        topBarState.setSearchTerm(text)
    }

    fun onTextInput(text: String) {
        query.value = text
        topBarState.setSearchTerm(text)
    }
}
