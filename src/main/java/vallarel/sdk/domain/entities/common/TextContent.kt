/*
 * Builds text content from raw strings and returns null when the text is null or blank.
 */
package vallarel.sdk.domain.entities.common

import vallarel.sdk.domain.entities.RootObject

public sealed class TextContent : RootObject {

    public abstract val text: String

    /**
     * Companion object for the [TextContent] class
     */
    public companion object {
        public fun create(text: String?, translatedText: String?, fromLanguageLabel: String?): TextContent? {
            if (text.isNullOrBlank()) {
                return null
            }

            // A translation is kept only when both translatedText and fromLanguageLabel are
            // non-blank; for example, a blank label yields an untranslatable result that carries
            // just the text.
            if (!translatedText.isNullOrBlank() && !fromLanguageLabel.isNullOrBlank()) {
                return TranslatableTextContent(
                    NonBlankString(text),
                    NonBlankString(translatedText),
                    NonBlankString(fromLanguageLabel)
                )
            }

            return UntranslatableTextContent(NonBlankString(text))
        }
    }
}
