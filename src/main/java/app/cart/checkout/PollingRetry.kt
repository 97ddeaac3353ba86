/*
 * Retries only while polling is active, the interval is positive and the counter is below
 * maxRetries, so maxRetries 3 allows counters 0 to 2.
 */
package app.cart.checkout

fun Polling.shouldRetry(retryCounter: Int): Boolean {
    return active && interval > 0 && retryCounter < maxRetries
}
