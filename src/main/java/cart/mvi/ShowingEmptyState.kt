/*
 * Save-for-later screen state holding no list data, as a data object.
 */
package cart.mvi

data object ShowingEmptyState : SaveForLaterScreenState()
