/*
 * Root of the user actions the category navigation handler accepts.
 */
package categorynavigation.mvi

sealed class NavigationAction
