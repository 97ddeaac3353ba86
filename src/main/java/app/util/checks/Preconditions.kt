/*
 * Each helper always throws with the given message; the AsVoid variants are declared to return
 * Nothing?.
 */
package app.util.checks

fun throwIllegalArgument(message: String) {
    throw IllegalArgumentException(message)
}

fun throwIllegalArgumentAsVoid(message: String): Nothing? {
    throw IllegalArgumentException(message)
}

fun throwIllegalState(message: String) {
    throw IllegalStateException(message)
}

fun throwIllegalStateAsVoid(message: String): Nothing? {
    throw IllegalStateException(message)
}
