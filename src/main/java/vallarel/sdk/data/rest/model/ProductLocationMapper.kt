/*
 * Maps a REST product location to the domain model, returning null unless both coordinates and a
 * convertible shop are present.
 */
package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.product.ProductLocation as ModelProductLocation

fun ProductLocation.toProductLocation(): ModelProductLocation? {
    // Either coordinate being null or empty drops the whole location.
    if (lat.isNullOrEmpty()) return null
    if (lng.isNullOrEmpty()) return null
    // The converted shop is reused when converting the nested product.
    val shop = shop?.toEntity() ?: return null
    return ModelProductLocation(
        baseObjectId = objectId,
        headquarter = headquarter,
        phones = phones ?: emptyList(),
        pickupPoint = pickupPoint,
        store = store,
        fullAddress = fullAddress.orEmpty(),
        format = format.orEmpty(),
        lat = lat,
        lng = lng,
        info = info.orEmpty(),
        shop = shop,
        product = product.toDomain(shop)
    )
}
