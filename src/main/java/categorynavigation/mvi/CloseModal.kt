/*
 * Effect that asks the host to close the navigation modal.
 */
package categorynavigation.mvi

data object CloseModal : NavigationEffect()
