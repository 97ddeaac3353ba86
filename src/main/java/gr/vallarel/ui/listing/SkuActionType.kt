package gr.vallarel.ui.listing

/**
 * Possible actions the user can do on a sku on the UI
 */
enum class SkuActionType {
    ADD_TO_CART,
    FAVORITE,
    THUMBNAIL_VARIATIONS
}
