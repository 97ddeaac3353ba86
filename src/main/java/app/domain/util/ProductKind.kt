/*
 * Distinguishes three product kinds: SKU, marketplace product and single product.
 */
package app.domain.util

enum class ProductKind {
    SKU,
    MARKETPLACE_PRODUCT,
    SINGLE_PRODUCT
}
