/*
 * Sealed root for navigation events, each of which also counts as a global category navigation
 * action.
 */
package fenlatra.mvi

sealed interface NavigationEvent : GlobalCategoryNavigationAction
