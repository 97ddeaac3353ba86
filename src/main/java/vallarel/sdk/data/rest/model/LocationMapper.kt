/*
 * Converts between REST and domain locations: user addresses become USER_ADDRESS Locations, and
 * domain Locations go back to REST with their type as a string.
 */
package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.common.LatitudeLongitude
import vallarel.sdk.domain.entities.map.Location
import vallarel.sdk.domain.entities.map.Location.AddressType

/**
 * Coordinates are set only when both lat and lng are present.
 */
internal fun UserAddress?.toLocation(): Location? {
    this ?: return null
    return Location(
        addressId = objectId,
        label = label,
        latLng = if (lat != null && lng != null) LatitudeLongitude(
            lat = lat.toDouble(),
            lng = lng.toDouble()
        ) else null,
        type = AddressType.USER_ADDRESS
    )
}

/**
 * An addressId of -1 is sent as null, and lat and lng are null when latLng is absent.
 */
internal fun Location.toRestLocation(): vallarel.sdk.data.rest.model.Location {
    return vallarel.sdk.data.rest.model.Location(
        addressId = if (addressId != -1L) addressId else null,
        label = label,
        lat = latLng?.lat,
        lng = latLng?.lng,
        countryCode = countryCode.value,
        type = when (type) {
            AddressType.QUICK_ADDRESS -> "quick_address"
            AddressType.USER_ADDRESS -> "address"
            AddressType.INTERNATIONAL -> "international"
            AddressType.DEFAULT -> "default"
        },
        zip = zipCode
    )
}
