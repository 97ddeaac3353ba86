/*
 * Sealed marker interface, so a when over listing actions can be exhaustive.
 */
package ui.contentsections

sealed interface ListingAction
