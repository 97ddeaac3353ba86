package cart.mvi

/**
 * Used as the effect type of SaveForLaterStore despite its name.
 */
internal sealed class SaveForLaterAction
