/*
 * Save-for-later event carrying nothing; data object equality means any two references compare
 * equal.
 */
package cart.mvi

data object ModalOpened : SaveForLaterEvent()
