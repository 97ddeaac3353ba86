package consent.state

/**
 * Effect that asks the consent screen to close.
 */
object Dismiss : Effect()
