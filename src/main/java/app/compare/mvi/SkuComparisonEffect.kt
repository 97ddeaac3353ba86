package app.compare.mvi

/**
 * One-shot events for this screen, separate from the persisted screen state.
 */
public sealed interface SkuComparisonEffect
