package consent.state

/**
 * Action sent when the consent screen opens: it loads the consent.
 */
object ScreenOpened : Action2()
