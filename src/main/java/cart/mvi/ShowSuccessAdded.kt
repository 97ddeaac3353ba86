/*
 * Save-for-later action without payload, compared and printed by its name.
 */
package cart.mvi

data object ShowSuccessAdded : SaveForLaterAction()
