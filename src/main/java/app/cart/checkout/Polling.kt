/*
 * Polling settings: whether polling is active, its interval and its retry cap, which shouldRetry
 * reads.
 */
package app.cart.checkout

data class Polling(
    val active: Boolean,
    val interval: Int,
    val maxRetries: Int
)
