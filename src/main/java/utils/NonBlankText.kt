package utils

/**
 * The text itself when it holds something other than whitespace, else null.
 */
fun String?.nonBlankOrNull(): String? = this?.takeIf { it.isNotBlank() }
