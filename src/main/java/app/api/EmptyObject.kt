package app.api

/**
 * A marker object with no state.
 */
internal object EmptyObject
