package ui.contentsections

/**
 * An event that a content-section adapter hands back to the screen that hosts it: the delegates'
 * [ListingAction] family.
 */
typealias AdapterEvent = ListingAction
