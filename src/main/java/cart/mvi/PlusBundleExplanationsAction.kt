/*
 * Sealed root of the actions handled by the Plus bundle explanations handler.
 */
package cart.mvi

internal sealed class PlusBundleExplanationsAction
