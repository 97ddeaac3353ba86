/*
 * The shared component set for bought-together SKU cells: an add-to-cart control and the category
 * name.
 */
package app.home.adapters

import listingcell.CellComponent
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents

val boughtTogetherCellComponents = ListingSkuCellComponents().apply {
    addComponent(CellComponent.ADD_TO_CART)
    addComponent(CellComponent.CATEGORY_NAME)
}
