package app.util

/**
 * A form field counts as filled in when it holds some text other than blanks.
 */
fun isFilledIn(value: String?): Boolean = !value.isNullOrBlank()
