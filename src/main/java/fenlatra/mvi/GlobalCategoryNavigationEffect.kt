/*
 * Sealed type for one-off effects the handler emits, such as Finish and ErrorEffect.
 */
package fenlatra.mvi

sealed interface GlobalCategoryNavigationEffect
