package app.constants

/**
 * An event the loyalty redemption screen hands to its actions handler.
 */
interface UiEvent
