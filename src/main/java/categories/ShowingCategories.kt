/*
 * Filled state with the category title text and the items to show.
 */
package categories

import app.groceries.GroceriesCategoryItem

data class ShowingCategories(
    val title: String,
    val categories: List<GroceriesCategoryItem>,
) : CategoriesState
