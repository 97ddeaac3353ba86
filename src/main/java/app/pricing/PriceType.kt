/*
 * Distinguishes a net price from a final price.
 */
package app.pricing

enum class PriceType {
    NET_PRICE,
    FINAL_PRICE
}
