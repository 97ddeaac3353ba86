/*
 * Lists where a cart message can be placed: Unknown, Top or Bottom.
 */
package app.cart.checkout

enum class CartMessagePosition {
    Unknown, Top, Bottom
}
