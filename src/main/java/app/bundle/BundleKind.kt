/*
 * Names two bundle kinds, SKU_BUNDLE and UNKNOWN, with no extra data.
 */
package app.bundle

enum class BundleKind {
    SKU_BUNDLE,
    UNKNOWN
}
