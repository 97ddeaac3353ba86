/*
 * Payload-free singleton effect in the global category navigation effect hierarchy.
 */
package fenlatra.mvi

data object Finish : GlobalCategoryNavigationEffect
