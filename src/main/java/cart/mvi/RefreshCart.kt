/*
 * A data object, so every use of this save-for-later action shares one instance.
 */
package cart.mvi

internal data object RefreshCart : SaveForLaterAction()
