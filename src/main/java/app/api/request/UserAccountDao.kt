/*
 * Issues account, address and notification calls for the signed-in user. Each method gets a call
 * from the inherited endpoints, wraps it with the caller's callback and this client through
 * ApiRequest.Builder.Factory.create, sets options and then calls execute(). Nothing is returned,
 * so a result reaches the caller only through what the builder does with the callback. Every
 * method sets requiresFullToken(true). The create, update, modify, mark and mute methods also
 * chain forceRefresh(); deleteUserAddress and the reads do not.
 */
package app.api.request

import app.api.ApiRequest
import app.api.AuthSession
import app.api.ResponseCallback
import app.errormapping.DefaultErrorMapper
import app.errormapping.DefaultResponseHandler
import app.errormapping.EmptyResponseHandler
import app.errormapping.ForbiddenErrorMapper
import app.request.BaseRequest
import app.request.ItemListRequest
import app.request.UserAddressRequest
import app.request.UserProfileRequest
import auth2.Warden
import okhttp3.Cache
import okhttp3.ResponseBody
import retrofit2.Converter
import vallarel.sdk.VallarelEndpoints
import vallarel.sdk.data.rest.model.SKZError
import vallarel.sdk.data.rest.response.Response
import vallarel.sdk.data.rest.response.ResponseNotifications
import vallarel.sdk.data.rest.response.ResponseUserAccount
import vallarel.sdk.data.rest.response.ResponseUserAddress
import vallarel.sdk.data.rest.response.ResponseUserAddressForm
import vallarel.sdk.data.rest.response.ResponseUserAddresses

/**
 * Forwards all five dependencies unchanged to ApiClientBase and holds no state of its own.
 */
class UserAccountDao internal constructor(vallarelEndpoints: VallarelEndpoints, session: AuthSession, cache: Cache, errorConverter: Converter<ResponseBody, SKZError>, warden: Warden) : ApiClientBase(
    vallarelEndpoints,
    session,
    cache,
    errorConverter,
    warden
) {
    /**
     * Sends query parameters from buildParams() and a field map from toFieldMap(), and sets
     * ForbiddenErrorMapper as the error handler, as updateUserAddress does.
     */
    fun createUserAddress(useCase: UserAddressRequest, callback: ResponseCallback<ResponseUserAddress>): Unit {
        ApiRequest.Builder.Factory.create(endpoints.createNewUserAddress(useCase.buildParams(), useCase.toFieldMap()), callback, this).requiresFullToken(true).errorHandler(ForbiddenErrorMapper()).forceRefresh().execute();
    }

    /**
     * Sends only entityId and params, and sets a DefaultResponseHandler built with a new
     * ResponseUserAddress as the response delegate.
     */
    fun deleteUserAddress(useCase: BaseRequest, callback: ResponseCallback<Response>): Unit {
        ApiRequest.Builder.Factory.create(endpoints.deleteUserAddress(useCase.entityId, useCase.buildParams()), callback, this).requiresFullToken(true).responseDelegate(DefaultResponseHandler(this, ResponseUserAddress())).execute();
    }

    fun getUserAccount(useCase: BaseRequest, callback: ResponseCallback<ResponseUserAccount>): Unit {
        ApiRequest.Builder.Factory.create(endpoints.getUserAccount(useCase.buildParams()), callback, this).requiresFullToken(true).execute();
    }

    fun getNotifications(useCase: BaseRequest, callback: ResponseCallback<ResponseNotifications>): Unit {
        ApiRequest.Builder.Factory.create(endpoints.getNotifications(useCase.buildParams()), callback, this).requiresFullToken(true).execute();
    }

    /**
     * This is the only read that sets an error handler, DefaultErrorMapper.
     */
    fun getNewUserAddressForm(useCase: BaseRequest, callback: ResponseCallback<ResponseUserAddressForm>): Unit {
        ApiRequest.Builder.Factory.create(endpoints.getNewUserAddressForm(useCase.buildParams()), callback, this).requiresFullToken(true).errorHandler(DefaultErrorMapper()).execute();
    }

    /**
     * Takes no request object, so this method passes no parameters to the endpoint.
     */
    fun getUserAddresses(callback: ResponseCallback<ResponseUserAddresses>): Unit {
        ApiRequest.Builder.Factory.create(endpoints.getUserAddresses(), callback, this).requiresFullToken(true).execute();
    }

    /**
     * Passes useCase.items to the endpoint directly without buildParams(). The handler gets null
     * where deleteUserAddress passes a ResponseUserAddress.
     */
    fun markNotificationsAsViewed(useCase: ItemListRequest, callback: ResponseCallback<Response>): Unit {
        ApiRequest.Builder.Factory.create(endpoints.updateNotificationsAsViewed(useCase.items), callback, this).responseDelegate(DefaultResponseHandler(this, null)).forceRefresh().requiresFullToken(true).execute();
    }

    fun modifyUserSettings(useCase: UserProfileRequest, callback: ResponseCallback<ResponseUserAccount>): Unit {
        ApiRequest.Builder.Factory.create(endpoints.modifyUserSettings(useCase.buildParams()), callback, this).requiresFullToken(true).forceRefresh().execute();
    }

    /**
     * Sends only useCase.entityId with no built params, and uses EmptyResponseHandler as
     * logoutUser does.
     */
    fun muteNotification(useCase: BaseRequest, callback: ResponseCallback<Response>): Unit {
        ApiRequest.Builder.Factory.create(endpoints.muteNotificationById(useCase.entityId), callback, this).responseDelegate(EmptyResponseHandler(this)).forceRefresh().requiresFullToken(true).execute();
    }

    /**
     * Same chain as createUserAddress, with useCase.entityId added as the first endpoint argument.
     */
    fun updateUserAddress(useCase: UserAddressRequest, callback: ResponseCallback<ResponseUserAddress>): Unit {
        ApiRequest.Builder.Factory.create(endpoints.updateUserAddress(useCase.entityId, useCase.buildParams(), useCase.toFieldMap()), callback, this).requiresFullToken(true).errorHandler(ForbiddenErrorMapper()).forceRefresh().execute();
    }
}
