package app.review.text

/**
 * Shows the review text as it was written, with nothing to translate.
 */
data class PlainReviewTextUiItem(val text: String) : TextComponentUiItem()

/**
 * Shows the original text while its translation is loading.
 */
data class TranslatingReviewTextUiItem(val text: String) : TextComponentUiItem()
