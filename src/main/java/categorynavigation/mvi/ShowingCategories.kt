/*
 * Screen state showing one category node, with the tree's title and its loading and clear-all
 * flags.
 */
package categorynavigation.mvi

import app.categorynavigation.ui.CategoryNavigationItem

data class ShowingCategories(
    val title: String,
    val currentNode: CategoryNavigationItem,
    val isLoading: Boolean = false,
    val showFiltersClearAllButton: Boolean = false,
) : NavigationState()
