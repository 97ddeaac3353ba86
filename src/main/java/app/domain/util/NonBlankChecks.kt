package app.domain.util

/**
 * Checks on optional text.
 */
object NonBlankChecks {

    /** Whether [text] is present and holds something other than whitespace. */
    fun hasText(text: String?): Boolean = !text.isNullOrBlank()

    /** The same check under the name the REST mappers use. */
    fun isNonBlank(text: String?): Boolean = hasText(text)

    /** Whether a URL is given: the same check on the URL text. */
    fun hasUrl(url: String?): Boolean = hasText(url)

    /** Whether [path] names a file whose type, judged by its extension, is a video. */
    fun isValidVideoFormat(path: String?): Boolean =
        hasText(path) && java.net.URLConnection.guessContentTypeFromName(path)?.startsWith("video/") == true
}
