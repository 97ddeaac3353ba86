/*
 * Maps a REST groceries category item to a GroceriesCategoryItem, or returns null when the name is
 * null or blank or the action does not convert.
 */
package app.mapper2

import app.groceries.GroceriesCategoryItem
import vallarel.sdk.data.rest.response.RestGroceriesCategoryItem
import app.domain.util.orNullIfBlank

fun RestGroceriesCategoryItem.toGroceriesCategoryItem(): GroceriesCategoryItem? = GroceriesCategoryItem(
    name = this.name?.orNullIfBlank() ?: return null,
    image = this.image?.toThemedUrlImage(),
    action =  this.action?.toAction() ?: return null,
)
