/*
 * Performs the user account network calls and turns their responses into domain values, in two
 * styles. Callback methods hand a request and a response handler to userAccountDao; each handler
 * is built from the success and failure callbacks, plus a ResponseMapper function where a body is
 * converted. Suspend methods open with(dao) on the inherited dao to reach its endpoints, then run
 * executeRequestWithDefaults or submitRequestWithDefaults and return a Result holding either the
 * mapped value or an ApiException. The class keeps no state of its own beyond the DAO it is built
 * with and also passes to AbstractRemoteDataSource.
 */
package remote.datasource

import api.UserApi
import app.api.ApiException
import app.api.EmptyObject
import app.api.request.UserAccountDao
import app.bundle.FavoriteCreationBundle
import app.bundle.FavoritesBundle
import app.errormapping.DefaultResponseHandler
import app.errormapping.DeleteAccountErrorMapper
import app.errormapping.FavoriteErrorMapper
import app.mapper.ResponseMapper
import app.mapper2.toUserPreferenceInfo
import app.mapper2.toUserPreferencePatch
import app.request.BaseRequest
import app.request.CategoryRequest
import app.request.DoubleValueRequest
import app.request.FavoriteRequest
import app.request.ItemListRequest
import app.request.OrderStatusUseCase
import app.request.PasswordUseCase
import app.request.PieceRequest
import app.request.UserAddressRequest
import app.request.UserProfileRequest
import favorites.FavoriteListsBundle
import favorites.FavoriteListsExtra
import progress.EmptyResponseHandler
import progress.ErrorCallback
import progress.ListResponseHandler
import progress.ListResultConsumer
import progress.ObjectResponseHandler
import progress.ResultConsumer
import result.Result
import vallarel.sdk.data.rest.model.LockerReportEvent
import vallarel.sdk.data.rest.model.NoContent
import vallarel.sdk.data.rest.model.UserAddress
import vallarel.sdk.data.rest.model.UserAddressForm
import vallarel.sdk.data.rest.model.toFavorite
import vallarel.sdk.data.rest.model.toUser
import vallarel.sdk.data.rest.request.DeleteAccountRequest
import vallarel.sdk.data.rest.request.UserPreferenceSettingsRequest
import vallarel.sdk.data.rest.response.Response
import vallarel.sdk.data.rest.response.ResponseEcommerceCancelOrder
import vallarel.sdk.data.rest.response.ResponseLockerShare
import vallarel.sdk.data.rest.response.ResponseRecentKeyphrases
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.marketplace.LockerShare
import vallarel.sdk.domain.entities.marketplace.Order
import vallarel.sdk.domain.entities.notifications.VallarelNotificationsGroup
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.sku.Favorite
import vallarel.sdk.domain.entities.user.AccountOverview
import vallarel.sdk.domain.entities.user.CreatorConsent
import vallarel.sdk.domain.entities.user.DeleteAccountMessage
import vallarel.sdk.domain.entities.user.RecentSearchHistory
import vallarel.sdk.domain.entities.user.User
import vallarel.sdk.domain.entities.user.UserPreferenceInfo
import vallarel.sdk.domain.entities.user.UserPreferencePatch

/**
 * [RemoteUserDataSource] implements [UserApi] by performing the user related network calls and mapping
 * their responses to domain layer entities
 */
class RemoteUserDataSource(
    private val userAccountDao: UserAccountDao
) : AbstractRemoteDataSource(userAccountDao), UserApi {

    /**
     * Nothing is returned here; the outcome reaches the caller only through the callbacks given to
     * the handler.
     */
    override fun fetchCurrentUser(
        useCase: BaseRequest,
        successCallback: ResultConsumer<User>,
        failureCallback: ErrorCallback
    ) {
        // ObjectResponseHandler is given both callbacks and ResponseMapper::toUser as the
        // conversion from the account response to a User.
        userAccountDao.getUserAccount(
            useCase,
            ObjectResponseHandler(
                successCallback, failureCallback, ResponseMapper::toUser
            )
        )
    }

    /**
     * Reads the account through the endpoints' getUserAccount call and returns a Result instead of
     * using callbacks.
     */
    override suspend fun fetchCurrentUserProfile(useCase: BaseRequest): Result<User, ApiException> =
        with(dao) {
            // Sent as an authorized request; only the nested user object is mapped with toUser,
            // and the rest of the body is not used.
            endpoints.getUserAccount(useCase.buildParams()).executeRequestWithDefaults(
                isAuthorizedRequest = true,
                requestBody = { response -> response.user.toUser() }
            )
        }

    /**
     * Sends useCase to the DAO's createUserAddress call and delivers the address mapped by
     * ResponseMapper::toUserAddress through the callbacks.
     */
    override fun editUserAddress(
        useCase: UserAddressRequest,
        successCallback: ResultConsumer<UserAddress>,
        failureCallback: ErrorCallback
    ) {
        userAccountDao.createUserAddress(
            useCase,
            ObjectResponseHandler(
                successCallback, failureCallback, ResponseMapper::toUserAddress
            )
        )
    }

    override suspend fun fetchUserFavorites(useCase: BaseRequest): Result<List<Favorite>, ApiException> =
        with(dao) {
            // The entity id selects the target of the lookup, and the other request values go out
            // as parameters; ResponseMapper::toFavorites converts the whole response into the
            // list.
            endpoints.getFavoriteForSku(useCase.entityId, useCase.buildParams()).executeRequestWithDefaults(
                isAuthorizedRequest = true,
                requestBody = ResponseMapper::toFavorites
            )
        }

    override suspend fun fetchWishlist(useCase: BaseRequest): Result<FavoriteListsBundle, ApiException> =
        with(dao) {
            // Pairs the mapped lists with the pagination from the response meta, so the caller
            // receives paging data together with the lists.
            endpoints.getFavoritesList(useCase.buildParams()).executeRequestWithDefaults(
                isAuthorizedRequest = true,
                requestBody = { response ->

                    val favoriteLists = ResponseMapper.toFavoriteLists(response)
                    val pagination = response.meta.pagination

                    FavoriteListsBundle(
                        favoriteLists = favoriteLists,
                        extras = FavoriteListsExtra(
                            pagination = pagination
                        )
                    )
                }
            )
        }

    /**
     * Sends no request values; the consent comes from the response's own toCreatorConsent.
     */
    override suspend fun fetchCreatorConsent(): Result<CreatorConsent, ApiException> =
        with(dao) {
            // Relies on default request flags. A null mapped consent ends as a NO_RESULTS failure.
            endpoints.getCreatorConsent().executeRequestWithDefaults(
                requestBody = { it.toCreatorConsent() },
            )
        }

    override fun fetchUserAddresses(
        successListCallback: ListResultConsumer<List<UserAddress>>,
        failureCallback: ErrorCallback
    ) {
        // Takes no request object: the DAO call gets only the ListResponseHandler, which holds
        // ResponseMapper::toUserAddresses as its mapper.
        userAccountDao.getUserAddresses(
            ListResponseHandler(
                successListCallback, failureCallback, ResponseMapper::toUserAddresses
            )
        )
    }

    override fun createUserAddress(
        useCase: UserAddressRequest,
        successCallback: ResultConsumer<UserAddress>,
        failureCallback: ErrorCallback
    ) {
        // Sends useCase to the DAO's updateUserAddress call; the response is mapped into a single
        // UserAddress.
        userAccountDao.updateUserAddress(
            useCase,
            ObjectResponseHandler(
                successCallback, failureCallback, ResponseMapper::toUserAddress
            )
        )
    }

    override fun updateUserAddress(
        useCase: UserAddressRequest,
        successCallback: ResultConsumer<UserAddressForm>,
        failureCallback: ErrorCallback
    ) {
        // Goes through getNewUserAddressForm, so the success value is a UserAddressForm rather
        // than an address.
        userAccountDao.getNewUserAddressForm(
            useCase,
            ObjectResponseHandler(
                successCallback, failureCallback, ResponseMapper::toUserAddressForm
            )
        )
    }

    override fun sendUserFeedback(
        useCase: ItemListRequest,
        successCallback: ResultConsumer<NoContent>,
        failureCallback: ErrorCallback
    ) {
        // Passes the ItemListRequest to markNotificationsAsViewed; EmptyResponseHandler takes no
        // mapper, and the success callback is typed to NoContent.
        userAccountDao.markNotificationsAsViewed(
            useCase,
            EmptyResponseHandler(successCallback, failureCallback)
        )
    }

    override fun fetchNotificationGroups(
        useCase: BaseRequest,
        successListCallback: ListResultConsumer<List<VallarelNotificationsGroup>>,
        failureCallback: ErrorCallback
    ) {
        // The list of notification groups is built by ResponseMapper::toNotificationsGroups from
        // the getNotifications response.
        userAccountDao.getNotifications(
            useCase,
            ListResponseHandler(
                successListCallback, failureCallback, ResponseMapper::toNotificationsGroups
            )
        )
    }

    override suspend fun fetchUserPreferenceInfo(): Result<UserPreferenceInfo, ApiException> =
        with(userAccountDao) {
            // The only with block opened on userAccountDao rather than the inherited dao; no flags
            // are passed, so the defaults apply.
            endpoints.getUserPreferences().executeRequestWithDefaults(
                requestBody = { preference ->
                    preference.toUserPreferenceInfo()
                }
            )
        }

    /**
     * Flagged as an authorized user action, with errors mapped by FavoriteErrorMapper; the request
     * values are built from the FavoriteRequest.
     */
    override suspend fun fetchUserCoupons(useCase: FavoriteRequest): Result<FavoriteCreationBundle, ApiException> =
        with(dao) {
            // The bundle is built only when toFavorite yields a value; if it returns null, let is
            // skipped and the lambda returns null, so no snackbar details are returned even when
            // meta carries them.
            endpoints.createFavorite(useCase.buildParams(), "").executeRequestWithDefaults(
                isAuthorizedRequest = true,
                isUserAction = true,
                errorMapper = FavoriteErrorMapper(),
                requestBody = { response ->

                    response.favorite.toFavorite()?.let { createdFavorite ->
                        FavoriteCreationBundle(
                            snackbarDetails = response.meta.getSnackbar(),
                            favorite = createdFavorite
                        )
                    }
                }
            )
        }

    override suspend fun fetchUserSummary(useCase: CategoryRequest): Result<FavoritesBundle, ApiException> =
        with(dao) {
            // A null favorites array becomes an empty list and entries whose toFavorite is null
            // are dropped: five entries with one unmappable give a bundle of four, alongside the
            // response pagination.
            endpoints.getFavoriteListItems(useCase.entityId, useCase.buildParams()).executeRequestWithDefaults(
                isAuthorizedRequest = true,
                requestBody = { response ->
                    val pagination = response.meta.pagination
                    val favoriteList = response.favorites?.mapNotNull { it.toFavorite() } ?: listOf()
                    FavoritesBundle(pagination, favoriteList)
                }
            )
        }

    override suspend fun fetchFavorite(useCase: DoubleValueRequest): Result<Favorite, ApiException> =
        with(dao) {
            // Updates the favorite named by useCase.entityId and returns the single mapped
            // favorite; like the creation call it is an authorized user action using
            // FavoriteErrorMapper.
            endpoints.updateFavorite(useCase.entityId, useCase.buildParams(), "").executeRequestWithDefaults(
                isAuthorizedRequest = true,
                isUserAction = true,
                errorMapper = FavoriteErrorMapper(),
                requestBody = { it.favorite.toFavorite() }
            )
        }

    override fun resendVerificationEmail(
        useCase: BaseRequest,
        successCallback: ResultConsumer<NoContent>,
        failureCallback: ErrorCallback
    ) {
        // Calls the DAO's deleteUserAddress with useCase; the empty handler maps no body, only
        // reporting success or failure.
        userAccountDao.deleteUserAddress(useCase, EmptyResponseHandler(successCallback, failureCallback))
    }

    /**
     * The expression body returns whatever muteNotification returns; results reach the caller
     * through the EmptyResponseHandler callbacks, not a Result.
     */
    override suspend fun confirmUserEmail(
        useCase: BaseRequest,
        successCallback: ResultConsumer<NoContent>,
        failureCallback: ErrorCallback
    ) = userAccountDao.muteNotification(useCase, EmptyResponseHandler(successCallback, failureCallback))

        override suspend fun updateUserPreference(
        id: String, code: String
    ): Result<UserPreferencePatch, ApiException> =
        with(dao) {
            // The id and code are placed unchanged in a UserPreferenceSettingsRequest body; no
            // flags are passed, so defaults apply.
            val requestBody = UserPreferenceSettingsRequest(id = id, code = code)

            // The reply is mapped with toUserPreferencePatch, so the caller gets the patch result
            // rather than a full UserPreferenceInfo.
            endpoints.submitUserPreference(requestBody).executeRequestWithDefaults(
                requestBody = { it.toUserPreferencePatch() }
            )
        }


    override fun updateUserProfile(
        useCase: UserProfileRequest,
        successCallback: ResultConsumer<User>,
        failureCallback: ErrorCallback
    ) {
        // Sends the profile request to modifyUserSettings and maps the reply back with
        // ResponseMapper::toUser, the same mapper fetchCurrentUser uses.
        userAccountDao.modifyUserSettings(useCase, ObjectResponseHandler(successCallback, failureCallback, ResponseMapper::toUser))
    }

    override suspend fun deleteAccount(deleteAccountUseCase: PasswordUseCase): Result<DeleteAccountMessage, ApiException> =
        with(dao) {
            // Only the password from the use case is sent, inside a DeleteAccountRequest, with
            // DeleteAccountErrorMapper for errors; a null message becomes an empty one, so a
            // successful reply is always turned into a DeleteAccountMessage.
            endpoints.deleteUserAccount(DeleteAccountRequest(deleteAccountUseCase.password)).executeRequestWithDefaults(
                isAuthorizedRequest = true,
                errorMapper = DeleteAccountErrorMapper(),
                requestBody = { DeleteAccountMessage(it.message.orEmpty()) }
            )
        }

    override suspend fun requestDataExport(useCase: BaseRequest): Result<Unit, ApiException> =
        with(dao) {
            // Calls deleteFavorite with useCase.entityId alone; buildParams is not used. The
            // mapping lambda is empty, so a success carries Unit.
            endpoints.deleteFavorite(useCase.entityId).executeRequestWithDefaults(
                isAuthorizedRequest = true,
                isUserAction = true,
                errorMapper = FavoriteErrorMapper(),
                requestBody = { }
            )
        }

    override suspend fun clearRecentSearches(useCase: BaseRequest): Result<NoContent, ApiException> =
        with(dao) {
            // A DefaultResponseHandler built with an empty ResponseRecentKeyphrases is passed in
            // as the handler; the body is ignored and success maps to the shared NoContent
            // instance.
            endpoints.clearRecentKeyphrases(useCase.buildParams()).executeRequestWithDefaults(
                responseHandler = DefaultResponseHandler(dao, ResponseRecentKeyphrases()),
                requestBody = { NoContent.getInstance() }
            )
        }

    override suspend fun fetchRecentSearches(useCase: BaseRequest): Result<RecentSearchHistory, ApiException> =
        with(dao) {
            // Uses the same handler setup as clearRecentSearches, but here the recent keyphrases
            // in the body are mapped to a RecentSearchHistory.
            endpoints.getRecentKeyphrases(useCase.buildParams()).executeRequestWithDefaults(
                responseHandler = DefaultResponseHandler(dao, ResponseRecentKeyphrases()),
                requestBody = ResponseMapper::toRecentSearchHistory
            )
        }

    override suspend fun fetchAccountOverview(
        useCase: BaseRequest
    ): Result<AccountOverview, ApiException> =
        with(dao) {
            // accountOverview may be absent; the safe call then makes the lambda return null
            // rather than an overview.
            endpoints.getAccountOverview(useCase.buildParams()).executeRequestWithDefaults(
                requestBody = { response ->
                    response.accountOverview?.toAccountOverview()
                }
            )
        }

    override suspend fun fetchAccountOverviewByUrl(url: WebUrl): Result<AccountOverview, ApiException> =
        with(dao) {
            // Sends the raw string held by the WebUrl and maps the reply the same way as
            // fetchAccountOverview, including the null case.
            endpoints.updateAccountOverview(url.value).executeRequestWithDefaults(
                requestBody = { response -> response.accountOverview?.toAccountOverview() }
            )
        }

    override suspend fun fetchContentSections(): Result<List<ContentSection>, ApiException> =
        with(dao) {
            // Both the list and its entries may be null: a null list gives an empty result and
            // null entries are skipped, so [a, null, b] yields two content sections.
            endpoints.fetchLockerDetails().executeRequestWithDefaults(
                requestBody = { response ->
                    response.sections?.mapNotNull { section -> section?.toContentSection() } ?: emptyList()
                }
            )
        }

    override suspend fun fetchCreatorConsentByCode(code: String): Result<CreatorConsent, ApiException> =
        with(dao) {
            // The code is forwarded unchanged. A null consent ends as a NO_RESULTS failure.
            endpoints.submitCreatorConsent(code).executeRequestWithDefaults(
                requestBody = { it.toCreatorConsent() }
            )
        }

    /**
     * The share is built by ResponseLockerShare::toLockerShare from the whole response; no flags
     * are passed.
     */
    override suspend fun fetchLockerShare(
        id: Long, shipmentId: Long
    ): Result<LockerShare, ApiException> =
        with(dao) {
            // The order id and shipment id are passed as separate path values. A missing share
            // ends as a NO_RESULTS failure.
            endpoints.shareLocker(id, shipmentId).executeRequestWithDefaults(
                requestBody = ResponseLockerShare::toLockerShare
            )
        }


    override suspend fun fetchOrder(
        useCase: OrderStatusUseCase
    ): Result<Order, ApiException> =
        with(dao) {
            // The order code is passed as its own argument, apart from the remaining request
            // parameters; ResponseMapper::toOrder maps the reply with default flags.
            endpoints.getUserEcommerceOrderSummary(
                useCase.orderCode,
                useCase.buildParams()
            ).executeRequestWithDefaults(
                requestBody = ResponseMapper::toOrder
            )
        }

    override suspend fun cancelOrder(id: Long): Result<EmptyObject, ApiException> =
        with(dao) {
            // Uses submitRequestWithDefaults with no body mapper, so the result is EmptyObject;
            // sent as authorized, with a handler built on an empty ResponseEcommerceCancelOrder.
            endpoints.cancelUserEcommerceOrder(id).submitRequestWithDefaults(
                isAuthorizedRequest = true,
                responseHandler = DefaultResponseHandler(dao, ResponseEcommerceCancelOrder()),
            )
        }

    override suspend fun reportLockerEvent2(
        useCase: PieceRequest,
        lockerReportEvent: LockerReportEvent
    ): Result<EmptyObject, ApiException> =
        with(this@RemoteUserDataSource.dao) {
            // Sends the entity id, the piece id from getPieceId and the event object; the
            // authorized reply is handled by a DefaultResponseHandler built on a plain Response.
            endpoints.reportLockerEvent(
                useCase.entityId,
                useCase.getPieceId(),
                lockerReportEvent
            ).submitRequestWithDefaults(
                isAuthorizedRequest = true,
                responseHandler = DefaultResponseHandler(dao, Response()),
            )
        }

}
