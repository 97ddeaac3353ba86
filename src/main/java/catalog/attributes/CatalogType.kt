/*
 * Enumerates catalog kinds NORMAL, ECOMMERCE and MARKETPLACE, in that ordinal order.
 */
package catalog.attributes

enum class CatalogType {
    NORMAL,
    ECOMMERCE,
    MARKETPLACE,
}
