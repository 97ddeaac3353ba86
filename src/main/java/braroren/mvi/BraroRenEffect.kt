/*
 * Base type for the one-off effects that the actions handler emits.
 */
package braroren.mvi

sealed interface BraroRenEffect
