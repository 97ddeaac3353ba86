/*
 * List item that stands for showing the original, untranslated text.
 */
package translation

data object OriginalTextUiItem : UiItem()
