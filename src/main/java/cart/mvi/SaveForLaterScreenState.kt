package cart.mvi

/**
 * Sealed root of the screen states for the save-for-later store.
 */
sealed class SaveForLaterScreenState
