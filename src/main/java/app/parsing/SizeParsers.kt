/*
 * Maps size names to SizeScale by exact, case-sensitive match, with "default" treated as MEDIUM;
 * anything else, including null, returns null.
 */
package app.parsing

import app.domain.util.SizeScale

object SizeParsers {
    fun parseSizeName(value: String?): SizeScale? =
        when (value) {
            "small" -> SizeScale.SMALL
            "medium" -> SizeScale.MEDIUM
            "large" -> SizeScale.LARGE
            "default" -> SizeScale.MEDIUM
            else -> null
        }
}
