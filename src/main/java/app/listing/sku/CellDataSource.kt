package app.listing.sku

import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents

/**
 * Hands a listing cell the components it may show; the lambda is called on each read, so the cell
 * always sees the current set.
 */
class CellDataSource(private val listingSkuCellComponents: () -> ListingSkuCellComponents) {

    fun getComponents(): ListingSkuCellComponents = listingSkuCellComponents()
}
