/*
 * Turns size and style strings into SizeScale and ButtonStyle, with each public method delegating
 * to a private parser that first passes the input through toLowerCaseOrNull.
 */
package app.parsing

import app.sections2.ButtonStyle
import app.domain.util.SizeScale
import network.progress.toLowerCaseOrNull

object ButtonAppearance {
    fun parseSize(value: String?): SizeScale {
        return parseSizeValue(value)
    }

    fun parseStyle(value: String?): ButtonStyle? {
        return parseStyleValue(value)
    }

    private fun parseSizeValue(value: String?): SizeScale {
        val lower = value.toLowerCaseOrNull()
        // Any unlisted result falls back to SMALL instead of null, so a size is always returned;
        // only "xlarge" maps to EXTRA_LARGE.
        return when (lower) {
            "small" -> SizeScale.SMALL
            "medium" -> SizeScale.MEDIUM
            "large" -> SizeScale.LARGE
            "xlarge" -> SizeScale.EXTRA_LARGE
            else -> SizeScale.SMALL
        }
    }

    private fun parseStyleValue(value: String?): ButtonStyle? {
        val lower = value.toLowerCaseOrNull()
        // Unlike size, an unrecognised style yields null, which leaves the default to the caller.
        return when (lower) {
            "flat" -> ButtonStyle.FLAT
            "filled" -> ButtonStyle.FILLED
            else -> null
        }
    }
}
