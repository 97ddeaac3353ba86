/*
 * Builds one shared cell configuration for cart SKU cells: it adds three components and gives both
 * narrow and wide screens the Mixed layout.
 */
package app.cart.adapters

import listingcell.CellComponent
import listingcell.ScreenType as CellScreen
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import vallarel.sdk.domain.entities.listing.ListingSkuCellLayoutType

// Cell components and layouts used for the SKUs shown in the cart's sections
val cartSkuCellComponents: ListingSkuCellComponents =
    ListingSkuCellComponents().apply {
        // CartSkuSectionsDelegate hands this same instance to its cell data source and to every
        // SkuViewHolder, so a change here reaches both.
        addComponent(CellComponent.CATEGORY_NAME)
        addComponent(CellComponent.RATINGS)
        addComponent(CellComponent.ADD_TO_CART)

        setLayoutType(
            CellScreen.NARROW,
            ListingSkuCellLayoutType.Mixed
        )
        setLayoutType(
            CellScreen.WIDE,
            ListingSkuCellLayoutType.Mixed
        )
    }
