/*
 * Names two shipping tiers, PRO and EXPRESS, carrying no extra data.
 */
package app.bundle

enum class ShippingTier {
    PRO,
    EXPRESS
}
