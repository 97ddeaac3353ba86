/*
 * Declares the personalization calls: updating and saving personalization, sending notification
 * data, locating the user, reading key-value entries and countries, and registering or removing a
 * device. Suspending calls return a Result with an ApiException on failure. The other calls report
 * through success and failure callbacks, and list results go to a ListResultConsumer.
 */
package api

import app.request.DeviceRequest
import app.request.MessageStatusRequest
import app.request.TermsRequest
import app.api.EmptyObject
import app.api.ApiException
import progress.ErrorCallback
import progress.ListResultConsumer
import progress.ResultConsumer
import vallarel.sdk.data.rest.model.Device
import vallarel.sdk.data.rest.model.GenericKeyValueEntry
import vallarel.sdk.data.rest.model.NoContent
import vallarel.sdk.domain.entities.location.LocationInfo
import vallarel.sdk.domain.entities.map.Country
import vallarel.sdk.domain.entities.personalization.Personalization
import result.Result

interface PersonalizationApi {
    /**
     * useCase defaults to null, so callers can update personalization without passing a
     * TermsRequest; success returns a Personalization.
     */
    suspend fun updatePersonalization(
        personalization: Personalization,
        useCase: TermsRequest? = null,
    ): Result<Personalization, ApiException>

    /**
     * Takes a mutable HashMap of arbitrary values, so its keys and value types are not checked at
     * compile time.
     */
    suspend fun sendNotification(notificationData: HashMap<String, Any>): Result<EmptyObject, ApiException>

    /**
     * Unlike updatePersonalization, here the TermsRequest is required.
     */
    suspend fun getUserLocation(useCase: TermsRequest): Result<LocationInfo, ApiException>

    fun getKeyValueEntries(
        successCallback: ListResultConsumer<List<GenericKeyValueEntry>>,
        failureCallback: ErrorCallback,
    )

    /**
     * Callback counterpart of updatePersonalization, with no TermsRequest parameter.
     */
    fun savePersonalization(
        personalization: Personalization,
        successCallback: ResultConsumer<Personalization>,
        failureCallback: ErrorCallback,
    )

    /**
     * Registers the device described by the DeviceRequest; the resulting Device arrives through
     * successCallback.
     */
    fun registerDevice(
        useCase: DeviceRequest,
        successCallback: ResultConsumer<Device>,
        failureCallback: ErrorCallback,
    )

    /**
     * Takes a MessageStatusRequest rather than a DeviceRequest, and success carries only
     * NoContent.
     */
    fun removeDevice(
        useCase: MessageStatusRequest,
        successCallback: ResultConsumer<NoContent>,
        failureCallback: ErrorCallback,
    )

    fun loadCountries(
        successCallback: ListResultConsumer<List<Country>>,
        failureCallback: ErrorCallback,
    )
}
