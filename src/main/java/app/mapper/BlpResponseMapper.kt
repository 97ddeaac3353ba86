/*
 * Converts three BLP response wrappers into a country list, payment methods as key-value pairs and
 * an optional personalization. Each method is static for Java callers and tolerates missing
 * response fields.
 */
package app.mapper

import vallarel.sdk.data.rest.model.GenericKeyValueEntry
import vallarel.sdk.data.rest.model.toCountry
import vallarel.sdk.data.rest.response.ResponseBlpAvailableCountries
import vallarel.sdk.data.rest.response.ResponseBlpPaymentMethods
import vallarel.sdk.data.rest.response.ResponseBlpPersonalization
import vallarel.sdk.domain.entities.map.Country
import vallarel.sdk.domain.entities.personalization.Personalization

object BlpResponseMapper {
    /**
     * Countries missing a name or a code are dropped before conversion, so toCountry only sees
     * complete entries; a null countries list gives an empty list.
     */
    @JvmStatic
    fun toCountries(response: ResponseBlpAvailableCountries): List<Country> =
        response.countries
            .orEmpty()
            .filter { it.name != null && it.code != null }
            .map { it.toCountry() }

    @JvmStatic
    fun toPaymentMethods(response: ResponseBlpPaymentMethods): List<GenericKeyValueEntry> =
        response.paymentMethods
            ?.entries
            ?.map { entry ->
                GenericKeyValueEntry(
                    entry.key,
                    entry.value,
                )
            }
            ?: emptyList()

    @JvmStatic
    fun toPersonalization(response: ResponseBlpPersonalization): Personalization? =
        response.personalization?.toPersonalization()
}
