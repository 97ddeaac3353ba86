package coil.keyer

import coil3.request.Options

/** Returns a cache key for [data], or null. */
interface Keyer<in T : Any> {
    /**
     * T is contravariant, so a keyer for a supertype can stand in for a subtype.
     */
    fun key(data: T, options: Options): String?
}
