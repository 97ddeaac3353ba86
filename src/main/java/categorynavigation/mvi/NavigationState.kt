/*
 * Root of the screen states the category navigation modal can render.
 */
package categorynavigation.mvi

sealed class NavigationState
