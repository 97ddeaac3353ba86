/*
 * Reports whether discounts exist, consulted during base-price decisions.
 */
package app.listing.cell

interface DiscountChecker {
    fun hasDiscount(): Boolean
}
