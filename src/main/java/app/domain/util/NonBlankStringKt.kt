@file:JvmName("NonBlankStringKt")

package app.domain.util

import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * Whitespace-only strings give null, so callers only ever receive non-blank text.
 */
fun String?.orNullIfBlank(): NonBlankString? {
    return if (isNullOrBlank()) null else NonBlankString(this)
}

/**
 * Whether the string holds something other than whitespace.
 */
fun String?.isNonBlank(): Boolean = !isNullOrBlank()
