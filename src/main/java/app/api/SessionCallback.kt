/*
 * Callback that reports either a ready AuthSession or an SKZError.
 */
package app.api

import vallarel.sdk.data.rest.model.SKZError

interface SessionCallback {

    fun onSessionReady(session: AuthSession)

    fun onError(error: SKZError)
}
