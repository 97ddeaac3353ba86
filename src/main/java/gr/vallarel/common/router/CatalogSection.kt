/*
 * Enumerates catalog sections as plain constants carrying no data; ordinals follow declaration
 * order.
 */
package gr.vallarel.common.router

enum class CatalogSection {
    LISTING,
    SKU,
    CART,
    CATEGORIES,
}
