package listingcell

/**
 * The parts a listing SKU cell can show. Parcels carry the ordinal, so the order must stay.
 */
enum class CellComponent {
    IMAGE,
    TITLE,
    PRICE,
    FUTURE_UNAVAILABLE,
    ADD_TO_CART,
    BADGE,
    BASE_PRICE,
    BASE_UNIT_PRICE,
    CATEGORY_NAME,
    COLOR_VARIATIONS,
    COMPARISON,
    FAVORITE,
    INSTALLMENTS_INFO,
    PRICE_WITHOUT_VAT,
    RATINGS,
    SHOPS,
    SPECIFICATIONS,
    TEXT_SUBTITLE,
    THUMBNAIL_VARIATIONS,
    UNIT_PRICE,
    VARIATIONS_INDICATOR,
    VARIATIONS_LABEL,
}
