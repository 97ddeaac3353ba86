package app.listing.sku

/**
 * How many grid spans a listing cell takes, and whether hairlines are drawn around it.
 */
data class ListingSkuCellSize(val span: Int, val showHairLines: Boolean)
