/*
 * Enumerates a single brand size kind, BrandSizes, with no others.
 */
package catalog.attributes

enum class BrandSizeType {
    BrandSizes,
}
