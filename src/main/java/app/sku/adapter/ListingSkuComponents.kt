package app.sku.adapter

import listingcell.CellComponent
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents

/**
 * Cell setup for listing skus that adds the category name and ratings components.
 */
val components =
    ListingSkuCellComponents().apply {
        addComponent(CellComponent.CATEGORY_NAME)
        addComponent(CellComponent.RATINGS)
    }
