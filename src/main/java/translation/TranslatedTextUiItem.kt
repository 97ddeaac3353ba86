/*
 * List item for translated text that carries the label of its source language.
 */
package translation

data class TranslatedTextUiItem(val sourceLanguageLabel: String) : UiItem()
