package braroren.mvi

/**
 * What the filter-values screen shows.
 */
sealed interface BraroRenScreenState
