package utils

/**
 * The SDK's source of the current time, in epoch milliseconds.
 */
object Clock {
    fun currentMillis(): Long = System.currentTimeMillis()

    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
