/*
 * Paged view contract for a category list, adding no members of its own.
 */
package ui.categories

import app.screen.base.PagedDataView
import vallarel.sdk.domain.entities.category.Category

interface CategoriesView: PagedDataView<List<Category>> {
}
