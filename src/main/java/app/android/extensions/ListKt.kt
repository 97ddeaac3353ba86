/*
 * Rewrites each element of a mutable list with the block's result.
 */
package app.android.extensions

fun <E> MutableList<E>.mapInPlace(block: (E) -> E) =
    this.replaceAll { block(it) }
