/*
 * Maps a content-mode string to an ImageScaleMode through a private helper, using an exact,
 * case-sensitive match.
 */
package app.parsing

import app.domain.util.ImageScaleMode

object ContentModeParsers {
    fun parseContentMode(value: String?): ImageScaleMode {
        return parseContentModeValue(value)
    }

    private fun parseContentModeValue(value: String?): ImageScaleMode {
        // Null or any unlisted value gives ASPECT_FIT, the same result as "aspect_fit".
        return when (value) {
            "aspect_fit" -> ImageScaleMode.ASPECT_FIT
            "aspect_fill" -> ImageScaleMode.ASPECT_FILL
            "scale_to_fill" -> ImageScaleMode.SCALE_TO_FILL
            else -> ImageScaleMode.ASPECT_FIT
        }
    }
}
