package app.domain.util

/**
 * Checks on optional text.
 */
object NonBlankChecks {

    /** Whether [text] is present and holds something other than whitespace. */
    fun hasText(text: String?): Boolean = !text.isNullOrBlank()
}
