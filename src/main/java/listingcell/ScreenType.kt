package listingcell

/**
 * Screen width class a listing SKU cell layout is chosen for. Parcels carry the ordinal.
 */
enum class ScreenType {
    NARROW,
    WIDE,
}
