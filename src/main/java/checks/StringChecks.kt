package checks

/**
 * Whether the text is present and not empty; unlike a blank check, whitespace counts as content.
 */
fun String?.isNotNullNorEmpty(): Boolean = !isNullOrEmpty()
