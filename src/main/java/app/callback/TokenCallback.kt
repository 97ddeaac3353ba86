/*
 * Callback interface through which a received Token is passed on.
 */
package app.callback

import app.token.Token

interface TokenCallback {
    fun onTokenReceived(token: Token)
}
