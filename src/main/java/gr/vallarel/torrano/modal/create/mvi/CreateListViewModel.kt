/*
 * Drives a create-list form through two state flows. onAction handles NameChanged by checking only
 * the name's length, and handles Submit by showing Loading and starting createList in a coroutine.
 * The coroutine calls the data source and ends in Created or Error. The name flow changes only
 * after a successful create, and typing does not update it.
 */
package gr.vallarel.torrano.modal.create.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import datasource.FavoriteListDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import result.Failure
import result.Success

class CreateListViewModel(
    private val favoriteListDataSource: FavoriteListDataSource
) : ViewModel() {

    /**
     * Starts empty and takes the submitted name only on Success.
     */
    private var mutableNameState = MutableStateFlow("")
    val name = mutableNameState.asStateFlow()

    private val mutableUiState = MutableStateFlow<CreateListState>(CreateListState.Idle)
    /**
     * Each read wraps the same MutableStateFlow in a fresh read-only view, so collectors always
     * see one shared state.
     */
    val uiState: StateFlow<CreateListState> get() = mutableUiState.asStateFlow()

    /**
     * Runs in viewModelScope, so the request is cancelled if the view model is cleared before it
     * finishes.
     */
    private fun createList(name: String, isPublic: Boolean, productIds: List<String>) {
        viewModelScope.launch {
            mutableUiState.value = CreateListState.Loading
            val response = favoriteListDataSource.createList(name, isPublic, productIds)
            when (response) {
                is Success -> {
                    mutableNameState.value = name
                    mutableUiState.value = CreateListState.Created
                }
                is Failure -> {
                    // A failure without a message produces Error with an empty string.
                    mutableUiState.value = CreateListState.Error(response.exception.message ?: "")
                }
            }
        }
    }

    fun onAction(action: CreateListAction) {
        when (action) {
            is CreateListAction.Submit -> {
                // Setting Loading synchronously means observers see it before the coroutine even
                // starts.
                mutableUiState.value = CreateListState.Loading
                createList(action.name, action.isPublic, action.productIds)
            }
            is CreateListAction.NameChanged -> {
                // The length is counted in UTF-16 chars, so "ab" gives TooShort and "abc" gives
                // ValidName.
                mutableUiState.value = if (action.name.length >= 3) {
                    CreateListState.ValidName
                } else {
                    CreateListState.TooShort
                }
            }
        }
    }
}
