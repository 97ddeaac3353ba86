/*
 * Pairs the tree's display title with its mapped Root node for the UI.
 */
package app.categorynavigation.ui

data class CategoryNavigationTreeUiItem(
    val title: String,
    val rootNode: CategoryNavigationItem.Root
)
