/*
 * Names the four kinds of cart alert, from UNKNOWN to PRODUCT_AVAILABILITY.
 */
package app.cart.checkout

enum class CartAlertType {
    UNKNOWN,
    DEFAULT,
    SHIPMENT_DELAY,
    PRODUCT_AVAILABILITY
}
