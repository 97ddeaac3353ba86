package app.account.useractions

import app.api.ApiException
import app.home.ui.UiItem

/**
 * The account screen's state: loading, the overview's items, an overview with nothing to show, or
 * the error that the fetch gave.
 */
sealed interface UserAccountState {
    data object Loading : UserAccountState
    data object Empty : UserAccountState
    data class Content(val items: List<UiItem>) : UserAccountState
    data class Error(val error: ApiException) : UserAccountState
}
