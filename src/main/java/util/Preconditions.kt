/*
 * Both helpers throw with the given message and return Nothing.
 */
package util

fun invalidArgument(message: String): Nothing {
    throw IllegalArgumentException(message)
}

fun invalidState(message: String): Nothing {
    throw IllegalStateException(message)
}
