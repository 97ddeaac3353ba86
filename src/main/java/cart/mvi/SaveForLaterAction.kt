package cart.mvi

/**
 * Sealed action root that SaveForLaterStore places in the effect slot of its generics.
 */
sealed class SaveForLaterAction
