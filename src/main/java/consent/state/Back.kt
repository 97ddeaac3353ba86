package consent.state

/**
 * Action for back navigation on the consent screen.
 */
object Back : Action2()
