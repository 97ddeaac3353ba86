/*
 * Client for login state and logout, built on ApiClientBase from the same five dependencies as
 * UserAccountDao. Login status is answered from the inherited config, and logout goes through the
 * shared request builder with an empty-response handler.
 */
package app.api.request

import app.api.ApiRequest
import app.api.AuthSession
import app.api.ResponseCallback
import app.errormapping.EmptyResponseHandler
import auth2.Warden
import okhttp3.Cache
import okhttp3.ResponseBody
import retrofit2.Converter
import vallarel.sdk.VallarelEndpoints
import vallarel.sdk.data.rest.model.SKZError
import vallarel.sdk.data.rest.response.Response

class LoginDao internal constructor(vallarelEndpoints: VallarelEndpoints, session: AuthSession, cache: Cache, errorConverter: Converter<ResponseBody, SKZError>, warden: Warden) : ApiClientBase(
    vallarelEndpoints,
    session,
    cache,
    errorConverter,
    warden
) {
    /**
     * Reads the flag from the inherited config only; no request is built or executed here.
     */
    fun isUserLoggedIn(): Boolean {
        return config.isLoggedIn();
    }

    fun logoutUser(callback: ResponseCallback<Response>): Unit {
        ApiRequest.Builder.Factory.create(endpoints.logoutUser(), callback, this).responseDelegate(EmptyResponseHandler(this)).forceRefresh().requiresFullToken(true).execute();
    }
}
