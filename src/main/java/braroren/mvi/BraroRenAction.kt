package braroren.mvi

/**
 * What the filter-values screen asks its handler to do.
 */
sealed interface BraroRenAction
