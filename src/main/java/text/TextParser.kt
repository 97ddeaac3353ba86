package text

import app.domain.util.orNullIfBlank
import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * Turns optional REST text into a [NonBlankString]: null, empty or whitespace-only text gives null.
 * The members are one check under the names the mappers call it by.
 */
object TextParser {

    fun toNonBlankString(text: String?): NonBlankString? = text.orNullIfBlank()

    fun toNonBlankStringOrNull(text: String?): NonBlankString? = text.orNullIfBlank()

    fun nonBlank(text: String?): NonBlankString? = text.orNullIfBlank()

    fun parse(text: String?): NonBlankString? = text.orNullIfBlank()
}
