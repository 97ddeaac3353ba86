/*
 * Root of the one-shot effects the handler emits besides screen states.
 */
package categorynavigation.mvi

sealed class NavigationEffect
