package cart.mvi

/**
 * Sealed so reducers can cast to the concrete states they expect.
 */
internal sealed class PlusBundleExplanationsScreenState
