package app.util.checks2

/**
 * Throws an [IllegalArgumentException] with the specified [message].
 */
public fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

/**
 * Throws an [IllegalStateException] with the specified [message].
 */
public fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)

/**
 * Throws an [IllegalStateException] with the specified [message].
 * Declared with a nullable return type so it can stand where a value is expected.
 */
@PublishedApi
internal fun throwIllegalStateAsVoid(message: String): Nothing? = throw IllegalStateException(message)

/**
 * Throws an [IndexOutOfBoundsException] with the specified [message].
 */
@PublishedApi
internal fun throwIndexOutOfBounds(message: String): Nothing = throw IndexOutOfBoundsException(message)

/**
 * Throws an [UnsupportedOperationException] with the specified [message].
 */
@PublishedApi
internal fun throwUnsupported(message: String): Unit = throw UnsupportedOperationException(message)
