/*
 * Models the category tree for the UI as a Root holding children and an optional see-all button,
 * Parent nodes that nest further items, and Leaf nodes that carry an Action; the item count is
 * kept as a display string.
 */
package app.categorynavigation.ui

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ThemedButton

sealed interface CategoryNavigationItem {
    data class Leaf(
        val numberOfItems: String,
        val title: String,
        val icon: String?,
        val selected: Boolean,
        val action: Action
    ) : CategoryNavigationItem {
        /**
         * True only when the count string is non-empty, so a missing count, which the mapper turns
         * into an empty string, shows as no count.
         */
        val hasNumberOfItems: Boolean
            get() = numberOfItems.isNotEmpty()
    }

    data class Parent(
        val numberOfItems: String,
        val title: String,
        val icon: String?,
        val seeAllButton: ThemedButton?,
        val children: List<CategoryNavigationItem>,
        val selected: Boolean,
    ) : CategoryNavigationItem {
        val hasNumberOfItems: Boolean
            get() = numberOfItems.isNotEmpty()
    }

    data class Root(
        val seeAllButton: ThemedButton?,
        val children: List<CategoryNavigationItem>
    ) : CategoryNavigationItem
}
