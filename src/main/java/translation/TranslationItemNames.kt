package translation

/*
 * The names the translate action and the review text read for the two translation items: a
 * translated text carries its source language label, an original text offers the translation.
 */
typealias SourceLanguageItem = TranslatedTextUiItem
typealias SourceLanguageLabel = TranslatedTextUiItem
typealias ShowTranslation = OriginalTextUiItem
typealias NoSourceLanguageLabel = OriginalTextUiItem
