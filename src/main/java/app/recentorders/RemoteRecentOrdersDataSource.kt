/*
 * Fetches recent orders from the remote endpoint and returns either RecentOrder models or a
 * Throwable. requestRecentOrders runs the request through the base class executor with its own
 * error mapper. getRecentOrders maps each order to its UI model and converts failures via toError.
 */
package app.recentorders

import app.api.ApiException
import remote.datasource.AbstractRemoteDataSource
import app.errormapping.ErrorMapper
import gr.vallarel.appwidgets.recentorders.data.model.ResponseRecentOrders
import gr.vallarel.appwidgets.recentorders.data.remote.RecentOrdersEndpoints
import mapping.toUiModel
import app.orders.NotLoggedIn as NotLoggedInException
import app.orders.RecentOrder
import app.orders.Remote as RemoteException
import app.api.request.ApiClientBase
import result.Failure
import result.Result
import result.Success
import vallarel.sdk.data.rest.model.SKZError

class RemoteRecentOrdersDataSource(
    baseDao: ApiClientBase,
    private val recentOrdersEndpoints: RecentOrdersEndpoints
) : AbstractRemoteDataSource(baseDao) {

    /**
     * The success mapper returns the response unchanged, so orders are mapped only in
     * getRecentOrders.
     */
    private suspend fun requestRecentOrders() = executeRequestWithDefaults(
        request = recentOrdersEndpoints.getRecentOrders(),
        treat404ResponseAsEmpty = true,
        mustBeLoggedIn = true,
        errorMapper = object : ErrorMapper() {
            // Types 10 and 11 become OAuth exceptions; any other type, or a null error, becomes an
            // unexpected error with the first message.
            override fun mapError(error: SKZError?): ApiException =
                when (error?.type) {
                    10.toByte(),
                    11.toByte() -> ApiException.fromOAuthError(
                        error
                    )

                    else -> ApiException.unexpectedError(error?.getFirstErrorMessage())
                }
        },
        successMapper = { response: ResponseRecentOrders ->
            response
        }
    )

    /**
     * The four OAuth codes become NotLoggedIn; every other code becomes a RemoteException carrying
     * the message.
     */
    private fun ApiException.toError(): Throwable =
        when (code) {
            ApiException.ErrorCode.OAUTH2_ERROR,
            ApiException.ErrorCode.OAUTH2_AUTHENTICATION_ERROR,
            ApiException.ErrorCode.OAUTH2_INVALID_GRANT_ERROR,
            ApiException.ErrorCode.OAUTH2_AUTHENTICATION_INVALID_TOKEN_TYPE_ERROR -> NotLoggedInException()

            else -> RemoteException(message)
        }

    /**
     * Any Result besides Success or Failure falls back to a message-less RemoteException.
     */
    suspend fun getRecentOrders(): Result<List<RecentOrder>, Throwable> =
        when (val result = requestRecentOrders()) {
            is Success -> Success(
                result.value.orders.map {
                    it.toUiModel()
                }
            )

            is Failure -> Failure(result.error.toError())

            else -> Failure(RemoteException())
        }
}
