package ui.contentsections

/**
 * An event that a content-section adapter hands back to the screen that hosts it.
 */
interface AdapterEvent
