/*
 * Plus-bundle explanations screen state without data, held as a single data object.
 */
package cart.mvi

data object LoadingPlusExplanations : PlusBundleExplanationsScreenState()
