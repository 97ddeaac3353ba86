/*
 * Holds shared Compose pieces for the saved-searches screen. Two icon lambdas draw the close and
 * trash-can drawables in the primary icon tint. A set of other lambdas renders SavedSearchesScreen
 * with fixed states. Every screen lambda passes the same five function references declared at the
 * bottom as its callbacks, so each rendering shows the layout for one state without reacting to
 * input.
 */
package savedsearches

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.savedsearches.mvi.SavedSearchesScreenState
import com.niobiumlabs.android.apps.vallarel.R
import listitems.SavedSearchItem
import theme.VallarelThemeTokens

internal object SavedSearchesComposables {

    /**
     * The close string resource also serves as the content description read by accessibility
     * services, and the icon is sized by DialogSpacing.smallSpacing.
     */
    val closeIconLambda: @Composable () -> Unit =
        @Composable {
            Icon(
                painter = painterResource(R.drawable.ic_close_icon),
                contentDescription = stringResource(R.string.close),
                modifier = Modifier.size(DialogSpacing.smallSpacing),
                tint = VallarelThemeTokens.colors.icon.primary
            )
        }

    /**
     * Built the same way as the close icon, but with the trash-can drawable, the delete
     * description and DialogSpacing.mediumSpacing for its size.
     */
    val deleteIconLambda: @Composable () -> Unit =
        @Composable {
            Icon(
                painter = painterResource(R.drawable.ic_trash_can),
                tint = VallarelThemeTokens.colors.icon.primary,
                contentDescription = stringResource(R.string.delete),
                modifier = Modifier.size(DialogSpacing.mediumSpacing)
            )
        }

    /**
     * Two items, the first starred and the second not, with the second ShowingSavedSearches
     * argument set to false.
     */
    private val twoSearchesLambda: @Composable () -> Unit =
        @Composable {
            SavedSearchesScreen(
                state = SavedSearchesScreenState.ShowingSavedSearches(
                    listOf(
                        SavedSearchItem(text = "Saved Search 1", isStarred = true),
                        SavedSearchItem(text = "Saved Search 2", isStarred = false)
                    ),
                    false
                ),
                onSavedSearch = ::onSearchItemClick,
                onDelete = ::onSearchItemDelete,
                onToggleNotifications = ::onSearchItemToggle,
                onRetry = ::onSearchAction,
                onDismiss = ::onSearchDismiss
            )
        }

    /**
     * Uses the same list as twoSearchesLambda; only the second ShowingSavedSearches argument
     * differs, here set to true, so comparing the two renderings isolates that flag.
     */
    private val twoCheckedSearchesLambda: @Composable () -> Unit =
        @Composable {
            SavedSearchesScreen(
                state = SavedSearchesScreenState.ShowingSavedSearches(
                    listOf(
                        SavedSearchItem(text = "Saved Search 1", isStarred = true),
                        SavedSearchItem(text = "Saved Search 2", isStarred = false)
                    ),
                    true
                ),
                onSavedSearch = ::onSearchItemClick,
                onDelete = ::onSearchItemDelete,
                onToggleNotifications = ::onSearchItemToggle,
                onRetry = ::onSearchAction,
                onDismiss = ::onSearchDismiss
            )
        }

    private val manySearchesLambda: @Composable () -> Unit =
        @Composable {
            // Builds 15 items labelled Saved Search 0 through Saved Search 14. The test i % 2 == 0
            // stars the even indices, so 8 items are starred (0, 2, …, 14) and 7 are not.
            val searches = (0 until 15).map { i ->
                SavedSearchItem(text = "Saved Search $i", isStarred = i % 2 == 0)
            }.toList()
            SavedSearchesScreen(
                state = SavedSearchesScreenState.ShowingSavedSearches(searches, false),
                onSavedSearch = ::onSearchItemClick,
                onDelete = ::onSearchItemDelete,
                onToggleNotifications = ::onSearchItemToggle,
                onRetry = ::onSearchAction,
                onDismiss = ::onSearchDismiss
            )
        }

    private val emptySearchesLambda: @Composable () -> Unit =
        @Composable {
            // An empty list, covering the no-results branch of SavedSearchesScreen.
            SavedSearchesScreen(
                state = SavedSearchesScreenState.ShowingSavedSearches(emptyList(), false),
                onSavedSearch = ::onSearchItemClick,
                onDelete = ::onSearchItemDelete,
                onToggleNotifications = ::onSearchItemToggle,
                onRetry = ::onSearchAction,
                onDismiss = ::onSearchDismiss
            )
        }

    /**
     * Renders the LoadingSavedSearches state.
     */
    private val loadingSearchesLambda =
        @Composable {
            // LoadingSavedSearches carries no item list, so apart from the state only the usual
            // handler references are supplied.
            SavedSearchesScreen(
                state = SavedSearchesScreenState.LoadingSavedSearches,
                onSavedSearch = ::onSearchItemClick,
                onDelete = ::onSearchItemDelete,
                onToggleNotifications = ::onSearchItemToggle,
                onRetry = ::onSearchAction,
                onDismiss = ::onSearchDismiss
            )
        }

    /**
     * The index-taking handlers match the per-item callback signatures, and their bodies are
     * empty, so clicking, deleting or toggling an item in these renderings changes nothing.
     */
    private fun onSearchItemClick(index: Int) {

    }

    private fun onSearchItemDelete(index: Int) {

    }

    private fun onSearchItemToggle(index: Int) {

    }

    /**
     * Retry and dismiss take no arguments and, like the item handlers, have empty bodies.
     */
    private fun onSearchAction() {

    }

    private fun onSearchDismiss() {

    }
}
