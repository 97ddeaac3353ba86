package app.home.ui

/**
 * An entry of the account screen's list: the header, a dashboard section or the logout button.
 */
interface UiItem
