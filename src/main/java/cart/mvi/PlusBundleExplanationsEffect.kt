/*
 * Sealed root of the one-off effects the explanations handler emits.
 */
package cart.mvi

sealed class PlusBundleExplanationsEffect
