/*
 * Throws IllegalStateException carrying the given message, which may be null.
 */
package app.util

fun fail(message: String?) {
    throw IllegalStateException(message)
}
