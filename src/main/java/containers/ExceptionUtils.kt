/*
 * Throw helpers typed Nothing, so a call works as an expression, for example after ?:, and the
 * compiler treats the code after it as unreachable.
 */
package containers

import java.util.NoSuchElementException

internal fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

internal fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)

internal fun throwIndexOutOfBounds(message: String): Nothing = throw IndexOutOfBoundsException(message)

internal fun throwNoSuchElement(message: String): Nothing = throw NoSuchElementException(message)
