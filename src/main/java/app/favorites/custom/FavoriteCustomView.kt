/*
 * Contract for the paged favorites view, which can also hide progress.
 */
package app.favorites.custom

import app.screen.base.PagedDataView
import vallarel.sdk.domain.entities.sku.Favorite

interface FavoriteCustomView : PagedDataView<List<Favorite>> {

    fun hideProgress()
}
