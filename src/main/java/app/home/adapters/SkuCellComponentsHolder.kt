/*
 * Builds one shared component set with base price, favorite and ratings. It is created once and
 * reused by every SKU cell.
 */
package app.home.adapters

import listingcell.CellComponent
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents

object SkuCellComponentsHolder {

    val components = ListingSkuCellComponents().apply {
        addComponent(CellComponent.BASE_PRICE)
        addComponent(CellComponent.FAVORITE)
        addComponent(CellComponent.RATINGS)
    }

}
