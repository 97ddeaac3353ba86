/*
 * Names the three directions a price change can take: MINUS, PLUS or NEUTRAL.
 */
package app.cart.checkout

enum class PriceChangeDirection {
    MINUS, PLUS, NEUTRAL
}
