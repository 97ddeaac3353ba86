package filter.ui

/**
 * One filter as the filters grid shows it: a chip, a row or an image.
 */
sealed interface FilterUiItem
