/*
 * Holds the create-list screen's state in StateFlows and turns each CreateListAction into state
 * changes. Editing the name only toggles the save button by the name's length; the typed text
 * itself is not stored. Submitting a list sets Loading, calls the favorites API in viewModelScope,
 * and ends in CreationSuccess or CreationError. nameFlow changes only after a successful creation,
 * and then takes the name that was sent.
 */
package app.flags2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.api.ApiException
import result.Failure
import result.Success
import api.FavoriteApi

class CreateListViewModel(private val favoriteListDataSource: FavoriteApi) : ViewModel() {

    private var mutableName = MutableStateFlow("")
    val nameFlow: StateFlow<String> = mutableName.asStateFlow()

    private val mutableState = MutableStateFlow<CreateListState>(CreateListState.Init)

    fun getState(): StateFlow<CreateListState> = mutableState.asStateFlow()

    private fun createList(name: String, isPublic: Boolean, favoriteIds: List<String>) {
        viewModelScope.launch {
            mutableState.value = CreateListState.Loading
            val result = favoriteListDataSource.createFavoriteList(
                name = name, isPublic = isPublic, favoriteIds = favoriteIds
            )
            when (result) {
                is Success -> {
                    // Updated only on Success, so after a failure nameFlow keeps its previous
                    // value.
                    mutableName.value = name
                    mutableState.value = CreateListState.CreationSuccess
                }

                is Failure -> {
                    // A null message becomes an empty string.
                    mutableState.value =
                        CreateListState.CreationError(result.error.message ?: "")
                }
            }
        }
    }

    fun onAction(action: CreateListAction) {
        when (action) {
            is CreateListAction.CreateList -> {
                mutableState.value = CreateListState.Loading
                createList(name = action.name, isPublic = action.isPublic, favoriteIds = action.favoriteIds)
            }

            is CreateListAction.WriteListName -> {
                // A name needs three or more characters to enable saving: "ab" gives
                // SaveButtonDeActivated, while "abc" gives SaveButtonActivated.
                if (action.listName.length >= 3) {
                    mutableState.value = CreateListState.SaveButtonActivated
                } else {
                    mutableState.value = CreateListState.SaveButtonDeActivated
                }
            }
        }
    }
}
