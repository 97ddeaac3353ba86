/*
 * Save-for-later action that carries no details about the error.
 */
package cart.mvi

data object ShowError : SaveForLaterAction()
