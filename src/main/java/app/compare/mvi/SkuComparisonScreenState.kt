package app.compare.mvi

/**
 * What the comparison screen shows.
 */
public sealed interface SkuComparisonScreenState
