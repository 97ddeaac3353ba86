/*
 * Runs a request whose shape is described by an ApiDefinedRequest. The Retrofit converter, the
 * call and the RetrofitRequest are built in that order, each one feeding the next. The decoded
 * ResponseAction is mapped to an Action, and the request's own login flag is passed on.
 */
package remote.datasource

import app.api.ApiException
import app.api.request.CartApiClient
import api.ActionApi
import app.rest.RetrofitRequest
import app.rest.createCall
import retrofit2.Retrofit
import vallarel.sdk.action.Action
import vallarel.sdk.data.rest.response.ResponseAction
import vallarel.sdk.domain.entities.request.ApiDefinedRequest
import result.Result

internal class RemoteAsyncActionDatasource(cartDao: CartApiClient, private val retrofit: Retrofit) :
    AbstractRemoteDataSource(cartDao), ActionApi {
  override suspend fun executeRequest(request: ApiDefinedRequest): Result<Action, ApiException> {
    val endpoints = dao.endpoints
    val parameters = emptyMap<String, String>()
    val responseConverter = retrofit.responseBodyConverter<ResponseAction>(
        ResponseAction::class.java, arrayOfNulls(0))
    val call = request.createCall(endpoints, parameters, null)
    val requestAsync = RetrofitRequest(call, ResponseAction::class.java, responseConverter)
    return executeRequestWithDefaults(requestAsync, mustBeLoggedIn = request.mustBeLoggedIn) {
      // An absent action in the response yields null, which ends as a "no results" failure.
      return@executeRequestWithDefaults it.action?.toAction()
    }
  }
}
