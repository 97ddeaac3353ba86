package text

/**
 * True when the text holds nothing but whitespace (an empty text too): a value that callers leave
 * out rather than pass on as empty.
 */
fun CharSequence.isBlankText(): Boolean = isBlank()
