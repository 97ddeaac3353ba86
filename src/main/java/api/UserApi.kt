/*
 * Gathers the current user's account operations: profile, addresses, favorites and wishlist,
 * orders and lockers, preferences, searches, notifications, feedback, and account deletion or
 * export. Most calls suspend and return a Result holding either the payload or an ApiException.
 * The rest return nothing and report through a success consumer and an ErrorCallback, so each
 * outcome arrives on one of two callbacks instead of as a return value. confirmUserEmail stands
 * out because it is both suspend and callback-based.
 */
package api

import app.api.ApiException
import app.api.EmptyObject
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
import app.bundle.FavoriteCreationBundle
import app.bundle.FavoritesBundle
import favorites.FavoriteListsBundle
import progress.ErrorCallback
import progress.ListResultConsumer
import progress.ResultConsumer
import vallarel.sdk.data.rest.model.LockerReportEvent
import vallarel.sdk.data.rest.model.NoContent
import vallarel.sdk.data.rest.model.UserAddress
import vallarel.sdk.data.rest.model.UserAddressForm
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
import result.Result

interface UserApi {
    suspend fun fetchUserSummary(useCase: CategoryRequest): Result<FavoritesBundle, ApiException>
    suspend fun fetchUserFavorites(baseUseCase: BaseRequest): Result<List<Favorite>, ApiException>
    /**
     * Carries the dc0.e_2 annotation. The User arrives on successCallback and a failure arrives on
     * failureCallback.
     */
    @dc0.e_2
    fun fetchCurrentUser(
        useCase: BaseRequest,
        successCallback: ResultConsumer<User>,
        failureCallback: ErrorCallback
    )

    suspend fun fetchFavorite(useCase: DoubleValueRequest): Result<Favorite, ApiException>
    /**
     * Takes no request at all; the addresses arrive as a list on successListCallback.
     */
    fun fetchUserAddresses(
        successListCallback: ListResultConsumer<List<UserAddress>>,
        failureCallback: ErrorCallback
    )

    /**
     * createUserAddress, updateUserAddress and editUserAddress all take a UserAddressRequest, so
     * the method that is called decides what happens to it.
     */
    fun createUserAddress(
        useCase: UserAddressRequest,
        successCallback: ResultConsumer<UserAddress>,
        failureCallback: ErrorCallback
    )

    /**
     * Success carries only NoContent, so the callback signals nothing beyond the request going
     * through.
     */
    fun resendVerificationEmail(
        useCase: BaseRequest,
        successListCallback: ResultConsumer<NoContent>,
        failureCallback: ErrorCallback
    )

    /**
     * Needs both the PieceRequest and a separate LockerReportEvent, and returns EmptyObject on
     * success.
     */
    suspend fun reportLockerEvent2(
        useCase: PieceRequest,
        lockerReportEvent: LockerReportEvent
    ): Result<EmptyObject, ApiException>

    suspend fun fetchOrder(useCase: OrderStatusUseCase): Result<Order, ApiException>

    /** Cancels the user's order of this id (`ecommerce/orders/{id}/cancel`). */
    suspend fun cancelOrder(id: Long): Result<EmptyObject, ApiException>
    /**
     * Suspends yet still reports through callbacks and returns Unit, so a caller both suspends and
     * has to handle both consumers.
     */
    suspend fun confirmUserEmail(
        useCase: BaseRequest,
        successCallback: ResultConsumer<NoContent>,
        failureCallback: ErrorCallback
    )

    suspend fun fetchRecentSearches(useCase: BaseRequest): Result<RecentSearchHistory, ApiException>
    /**
     * Gets an AccountOverview from a request; fetchAccountOverviewByUrl gets the same type from a
     * WebUrl instead.
     */
    suspend fun fetchAccountOverview(useCase: BaseRequest): Result<AccountOverview, ApiException>
    /**
     * A successful profile update delivers a User on successCallback.
     */
    fun updateUserProfile(
        useCase: UserProfileRequest,
        successCallback: ResultConsumer<User>,
        failureCallback: ErrorCallback
    )

    /**
     * Both arguments are Strings, id first and then code, so swapping them still compiles.
     */
    suspend fun updateUserPreference(id: String, code: String): Result<UserPreferencePatch, ApiException>
    suspend fun fetchWishlist(useCase: BaseRequest): Result<FavoriteListsBundle, ApiException>
    suspend fun fetchContentSections(): Result<List<ContentSection>, ApiException>
    /**
     * Uses the same request type as create and edit, but delivers a UserAddressForm instead of a
     * UserAddress.
     */
    fun updateUserAddress(
        useCase: UserAddressRequest,
        successCallback: ResultConsumer<UserAddressForm>,
        failureCallback: ErrorCallback
    )

    suspend fun fetchUserPreferenceInfo(): Result<UserPreferenceInfo, ApiException>
    /**
     * Takes no input; fetchCreatorConsentByCode returns the same type chosen by a code string.
     */
    suspend fun fetchCreatorConsent(): Result<CreatorConsent, ApiException>
    /**
     * Returns NoContent, so success carries no data.
     */
    suspend fun clearRecentSearches(useCase: BaseRequest): Result<NoContent, ApiException>
    suspend fun fetchUserCoupons(useCase: FavoriteRequest): Result<FavoriteCreationBundle, ApiException>
    /**
     * Feedback success carries only NoContent on successCallback.
     */
    fun sendUserFeedback(
        useCase: ItemListRequest,
        successCallback: ResultConsumer<NoContent>,
        failureCallback: ErrorCallback
    )

    /**
     * Notification groups arrive as a list on successListCallback, and a failure goes to
     * failureCallback.
     */
    fun fetchNotificationGroups(
        useCase: BaseRequest,
        successListCallback: ListResultConsumer<List<VallarelNotificationsGroup>>,
        failureCallback: ErrorCallback
    )

    /**
     * Returns a Result of Unit, so success carries nothing beyond completion.
     */
    suspend fun requestDataExport(useCase: BaseRequest): Result<Unit, ApiException>
    /**
     * Account deletion requires a PasswordUseCase, and success returns a DeleteAccountMessage.
     */
    suspend fun deleteAccount(deleteAccountUseCase: PasswordUseCase): Result<DeleteAccountMessage, ApiException>
    suspend fun fetchAccountOverviewByUrl(url: WebUrl): Result<AccountOverview, ApiException>
    suspend fun fetchCreatorConsentByCode(code: String): Result<CreatorConsent, ApiException>
    /**
     * Takes two Long ids: the order's and the shipment's.
     */
    suspend fun fetchLockerShare(id: Long, shipmentId: Long): Result<LockerShare, ApiException>
    /**
     * The suspend counterpart to fetchCurrentUser: it takes the same BaseRequest, but the User
     * comes back in a Result instead of through callbacks.
     */
    suspend fun fetchCurrentUserProfile(useCase: BaseRequest): Result<User, ApiException>
    /**
     * Same request type and success type as createUserAddress; only the method that is called
     * tells the two apart.
     */
    fun editUserAddress(
        useCase: UserAddressRequest,
        successCallback: ResultConsumer<UserAddress>,
        failureCallback: ErrorCallback
    )
}
