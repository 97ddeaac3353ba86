/*
 * Maps review text content to its UI item. Untranslatable text becomes a plain item; translatable
 * text keeps the translation and the value of the source language label.
 */
package app.review.text

import vallarel.sdk.domain.entities.common.TextContent
import vallarel.sdk.domain.entities.common.TranslatableTextContent
import vallarel.sdk.domain.entities.common.UntranslatableTextContent

internal fun TextContent.toTextComponentUiItem() = when (this) {
    is UntranslatableTextContent -> PlainReviewTextUiItem(text)
    is TranslatableTextContent -> TranslatedReviewTextUiItem(
        translatedText,
        sourceLanguageLabel.value,
    )
}
