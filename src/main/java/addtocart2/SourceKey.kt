/*
 * Wraps an AddToCartSource so that sources accepted by matchesSource compare as equal keys.
 */
package addtocart2

import gr.vallarel.addtocart.mvi.AddToCartSource

internal class SourceKey(
    private val source: AddToCartSource
) {
    override fun equals(other: Any?) =
        (other as? SourceKey)?.run {
            this@SourceKey.source.matchesSource(this.source)
        } ?: false

    override fun hashCode() = source.hashCode()
}
