/*
 * Holds a titled group of grocery categories, each given as a GroceriesCategoryItem.
 */
package app.groceries

import vallarel.sdk.domain.entities.common.NonBlankString

public data class GroceriesCategories(
    public val title: NonBlankString,
    public val items: List<GroceriesCategoryItem>,
)
