package cart.mvi

/**
 * Sealed root that SaveForLaterStore uses as its input type.
 */
sealed class SaveForLaterEvent
