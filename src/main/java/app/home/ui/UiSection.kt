package app.home.ui

/**
 * Represents a section to be displayed
 */
sealed interface UiSection : UiItem
