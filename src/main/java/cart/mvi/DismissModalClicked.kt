/*
 * Save-for-later event with no fields; every reference points to one instance.
 */
package cart.mvi

data object DismissModalClicked : SaveForLaterEvent()
