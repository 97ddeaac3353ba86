/*
 * Maps a nullable REST favorite to a domain Favorite. Null input or an id of -1 gives null, and a
 * nested sku is mapped only when it is present.
 */
package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.sku.Favorite

fun RestFavorite?.toFavorite() : Favorite? = when {
    this == null -> null
    isInvalid(this) -> null
    else -> Favorite(
        baseObjectId = objectId,
        skuId = skuId,
        sku = this.sku?.toDomainSku(),
        priceAlertThreshold = absoluteThreshold,
        mobileAppCensored = mobileAppCensored
    )
}

private fun isInvalid(favorite: RestFavorite) : Boolean =
    favorite.id == -1L
