/*
 * Save-for-later action without parameters; as a data object, its toString is its name.
 */
package cart.mvi

data object DismissModal : SaveForLaterAction()
