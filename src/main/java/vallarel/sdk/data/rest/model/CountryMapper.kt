/*
 * Maps a nullable REST country to a domain Country, falling back to a nameless country with
 * CountryCode.EMPTY when the source is null.
 */
package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.common.LatitudeLongitude
import vallarel.sdk.domain.entities.map.Country
import vallarel.sdk.domain.entities.map.CountryCode

/**
 * Maps [BlpCountry] to [vallarel.sdk.domain.entities.map.Country]
 */
fun BlpCountry?.toCountry() = mapCountryOrDefault {
    Country(
        baseObjectId = objectId,
        name = name.orEmpty(),
        code = CountryCode(code.orEmpty()),
        latLng = LatitudeLongitude(lat, lng),
        label = label.orEmpty(),
        isDefault = isDefault
    )
}

/**
 * The fallback also applies if the mapping lambda returns null, which the lambda in toCountry
 * never does.
 */
private fun BlpCountry?.mapCountryOrDefault(mapCountry: BlpCountry.() -> Country?) =
    this?.mapCountry() ?: Country(
        name = "",
        code = CountryCode.EMPTY
    )
