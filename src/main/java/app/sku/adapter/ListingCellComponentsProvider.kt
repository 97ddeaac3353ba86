package app.sku.adapter

import listingcell.CellComponent
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents

/**
 * The set of components displayed in each SKU cell: category name + ratings.
 */
val cellComponents: ListingSkuCellComponents = ListingSkuCellComponents().apply {
    // Built once when the file loads; every reader shares this one instance.
    addComponent(CellComponent.CATEGORY_NAME)
    addComponent(CellComponent.RATINGS)
}
