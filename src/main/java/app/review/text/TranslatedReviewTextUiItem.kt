/*
 * A UI item for translated review text, with its origin language label.
 */
package app.review.text

data class TranslatedReviewTextUiItem(
    val text: String,
    val originLanguageLabel: String,
) : TextComponentUiItem()
