/*
 * Implements PersonalizationApi over two API clients in two calling styles. Callback methods give
 * BlpApiClient or NotificationApiClient a response handler wrapping the caller's callbacks, and a
 * mapper lambda converts the raw response before the success callback sees it. Suspend methods
 * build a call from the inherited dao's endpoints and run it through executeRequestWithDefaults or
 * submitRequest, returning a Result instead of invoking callbacks. Only removeDevice uses the
 * second client.
 */
package remote.datasource

import api.PersonalizationApi
import app.api.EmptyObject
import app.api.ApiException
import app.api.request.BlpApiClient
import app.api.request.NotificationApiClient
import app.domain.util.orNullIfBlank
import app.errormapping.DefaultErrorMapper
import app.mapper.BlpResponseMapper
import app.mapper.DeviceMapper
import app.request.DeviceRequest
import app.request.MessageStatusRequest
import app.request.TermsRequest
import addresslabel.AddressLabelKind as CtaTextType
import progress.EmptyResponseHandler
import progress.ErrorCallback
import progress.ListResponseHandler
import progress.ListResultConsumer
import progress.ObjectResponseHandler
import progress.ResultConsumer
import result.Result
import vallarel.sdk.data.rest.model.Device
import vallarel.sdk.data.rest.model.GenericKeyValueEntry
import vallarel.sdk.data.rest.model.NoContent
import vallarel.sdk.data.rest.model.PersonalizationRequest
import vallarel.sdk.data.rest.response.ResponseBlpAvailableCountries
import vallarel.sdk.data.rest.response.ResponseBlpPaymentMethods
import vallarel.sdk.data.rest.response.ResponseBlpPersonalization
import vallarel.sdk.data.rest.response.ResponseDevice
import vallarel.sdk.domain.entities.cart.SupportedCountry
import vallarel.sdk.domain.entities.cart.SupportedCountryInfo
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.location.AddressPickerMode
import vallarel.sdk.domain.entities.location.LocationInfo
import vallarel.sdk.domain.entities.map.Country
import vallarel.sdk.domain.entities.personalization.Personalization
import app.domain.util.NonBlankChecks.isNonBlank as nonBlankString

class RemotePersonalizationDataSource(
    private val personalizationDao: BlpApiClient,
    private val vallarelPersonalizationDao: NotificationApiClient,
) : AbstractRemoteDataSource(personalizationDao), PersonalizationApi {

    /**
     * These private helpers only delegate to BlpResponseMapper or DeviceMapper, giving the handler
     * lambdas below a named conversion step; the Device and Personalization versions can return
     * null.
     */
    private fun mapAvailableCountries(countries: ResponseBlpAvailableCountries): List<Country> {
        return BlpResponseMapper.toCountries(countries)
    }

    private fun mapPaymentMethods(methods: ResponseBlpPaymentMethods): List<GenericKeyValueEntry> {
        return BlpResponseMapper.toPaymentMethods(methods)
    }

    private fun mapDevice(device: ResponseDevice): Device? {
        return DeviceMapper.toDevice(device)
    }

    private fun mapPersonalization(personalization: ResponseBlpPersonalization): Personalization? {
        return BlpResponseMapper.toPersonalization(personalization)
    }

    override fun loadCountries(
        successCallback: ListResultConsumer<List<Country>>,
        failureCallback: ErrorCallback
    ) {
        // ListResponseHandler applies mapAvailableCountries to the raw response, so
        // successCallback receives domain Country objects, not the response type.
        personalizationDao.getBlpAvailableCountries(
            ListResponseHandler(successCallback, failureCallback) { countries ->
                mapAvailableCountries(countries)
            }
        )
    }

    override suspend fun updatePersonalization(
        personalization: Personalization,
        useCase: TermsRequest?
    ): Result<Personalization, ApiException> {
        // A null TermsRequest means no query parameters, so the update is still sent, just with an
        // empty map.
        val map = useCase?.buildParams() ?: emptyMap<String, String?>()
        val call =
            dao.endpoints.updateBlpPersonalization(map, PersonalizationRequest.from(personalization))
        // The mapping lambda unwraps the nested personalization and converts it; when the response
        // has none, it hands null to the executor.
        return executeRequestWithDefaults(call, true, errorMapper = DefaultErrorMapper()) { response ->
            response.personalization?.toPersonalization()
        }
    }

    override suspend fun sendNotification(notificationData: HashMap<String, Any>): Result<EmptyObject, ApiException> {
        val call = dao.endpoints.sendPushNotification(notificationData)
        // No mapping lambda is given, so the result carries EmptyObject rather than a converted
        // body.
        return submitRequest(call, true)
    }

    override suspend fun getUserLocation(useCase: TermsRequest): Result<LocationInfo, ApiException> {
        val addressPicker = dao.endpoints.getAddressPicker(useCase.buildParams())
        // The picker may be null, so every read below is null-safe and falls back to an empty
        // value or a default.
        return executeRequestWithDefaults(addressPicker) { picker ->
            val selectedCountryCode =
                if (nonBlankString(picker?.shippingCountries?.selectedCountryCode)) {
                    picker?.shippingCountries?.selectedCountryCode!!
                } else {
                    SupportedCountryInfo.Default.code
                }

            // Null assigns become an empty list, so AddressPickerMode.fromAssigns is always called
            // with a list.
            val assigns = picker?.assigns ?: emptyList()

            // Only non-blank CTA texts are stored; for example, if only selected is set, texts
            // holds one entry under SELECTED and DEFAULT and NEW are absent.
            val texts: MutableMap<CtaTextType, NonBlankString> = mutableMapOf()
            picker?.ctaTextStates?.default?.orNullIfBlank()?.let {
                texts[CtaTextType.DEFAULT] = it
            }
            picker?.ctaTextStates?.new?.orNullIfBlank()?.let {
                texts[CtaTextType.NEW] = it
            }
            picker?.ctaTextStates?.selected?.orNullIfBlank()?.let {
                texts[CtaTextType.SELECTED] = it
            }

            // Every list falls back to empty and blank texts become empty, so a partial or null
            // picker still yields a LocationInfo.
            LocationInfo(
                availableCountries = picker?.shippingCountries?.availableCountries?.mapNotNull { country -> country.toSupportedCountryInfo() }
                    ?: emptyList(),
                selectedCountry = SupportedCountry(selectedCountryCode),
                addresses = picker?.locationInfo?.addresses?.mapNotNull { address -> address?.toDeliveryAddress() }
                    ?: emptyList(),
                selectedAddress = picker?.locationInfo?.selectedAddress?.toDeliveryAddress(),
                title = picker?.title?.orNullIfBlank()?.value.orEmpty(),
                countriesLabel = picker?.shippingCountries?.label?.orNullIfBlank()?.value.orEmpty(),
                mode = AddressPickerMode.fromAssigns(assigns),
                ctas = texts.toMap(),
            )
        }
    }

    override fun getKeyValueEntries(
        successCallback: ListResultConsumer<List<GenericKeyValueEntry>>,
        failureCallback: ErrorCallback
    ) {
        // Payment methods come back as generic key/value entries through mapPaymentMethods,
        // handled like loadCountries.
        personalizationDao.getBlpPaymentMethods(
            ListResponseHandler(successCallback, failureCallback) { methods ->
                mapPaymentMethods(methods)
            }
        )
    }

    @Deprecated("")
    override fun savePersonalization(
        personalization: Personalization,
        successCallback: ResultConsumer<Personalization>,
        failureCallback: ErrorCallback
    ) {
        // Unlike updatePersonalization, this callback form sends no query parameters and uses the
        // client method directly instead of a dao endpoint.
        personalizationDao.updateBlpPersonalization(
            personalization,
            ObjectResponseHandler(successCallback, failureCallback) { responseBlpPersonalization ->
                mapPersonalization(
                    responseBlpPersonalization
                )
            }
        )
    }

    override fun registerDevice(
        useCase: DeviceRequest,
        successCallback: ResultConsumer<Device>,
        failureCallback: ErrorCallback
    ) {
        // The DeviceRequest goes to sendDeviceInfo as is; mapDevice converts the response before
        // successCallback runs.
        personalizationDao.sendDeviceInfo(
            useCase, ObjectResponseHandler(
                successCallback, failureCallback
            ) { mapDevice(it) }
        )
    }

    override fun removeDevice(
        useCase: MessageStatusRequest,
        successCallback: ResultConsumer<NoContent>,
        failureCallback: ErrorCallback
    ) {
        // Sends a notification report built from the request's parameters; EmptyResponseHandler
        // does no mapping, so success carries NoContent.
        vallarelPersonalizationDao.sendNotificationReport(
            useCase.buildParams(),
            EmptyResponseHandler(successCallback, failureCallback)
        )
    }
}
