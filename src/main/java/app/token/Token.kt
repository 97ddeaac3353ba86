package app.token

import app.model3.PushTokenType

/**
 * A push token and the kind of service that issued it, as handed to a TokenCallback.
 */
data class Token(val pushToken: String, val tokenType: PushTokenType)
