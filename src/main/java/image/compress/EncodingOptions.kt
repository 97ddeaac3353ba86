/*
 * Wraps an EncodingType; build returns null for a null type and is the only creation path.
 */
package image.compress

class EncodingOptions private constructor(
    val encodingType: EncodingType,
) {
    companion object {
        fun build(encodingType: EncodingType?): EncodingOptions? {
            encodingType?.let { return EncodingOptions(encodingType) } ?: return null
        }
    }
}
