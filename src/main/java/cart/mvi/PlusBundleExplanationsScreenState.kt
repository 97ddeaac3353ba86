/*
 * Sealed root of the states the explanations handler emits, such as explanations or benefits.
 */
package cart.mvi

sealed class PlusBundleExplanationsScreenState
