package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.common.LatitudeLongitude
import vallarel.sdk.domain.entities.common.TextContent
import vallarel.sdk.domain.entities.shop.ShopAddress
import app.domain.util.orNullIfBlank

/**
 * A location without coordinates or with a blank address is dropped.
 */
fun ShopLocation.toShopLocation(): vallarel.sdk.domain.entities.shop.ShopLocation? {
    val lat = latitude ?: return null
    val lng = longitude ?: return null
    val fullAddress = fullAddress.orNullIfBlank() ?: return null
    val types = mutableListOf<vallarel.sdk.domain.entities.shop.ShopLocation.ShopLocationType>()
    // Pickup points are the only type set here, so a non-pickup location has an empty type list.
    if (isPickupPoint) {
        types += vallarel.sdk.domain.entities.shop.ShopLocation.ShopLocationType.PICKUP_POINT
    }
    return vallarel.sdk.domain.entities.shop.ShopLocation(
        types = types,
        address = ShopAddress(
            address = fullAddress,
            location = LatitudeLongitude(
                latitude = lat,
                longitude = lng,
            ),
            null,
        ),
    )
}

fun ShopReview.toShopReview(): vallarel.sdk.domain.entities.shop.ShopReview? {
    // Reviews whose user has a null or empty username are dropped as a whole.
    if (this.user.username.isNullOrEmpty()) return null
    return vallarel.sdk.domain.entities.shop.ShopReview(
        id = id,
        text = this.toTextContent(),
        rating = rating,
        date = createdAt,
        user = this.user.toUser(),
        reply = shopReply,
        badges = this.buildReviewBadges(),
    )
}

private fun ShopReview.buildReviewBadges() =
    buildList<vallarel.sdk.domain.entities.shop.ShopReview.ShopReviewBadge> {
        // Negative reviews are the only ones that get a badge; all other reviews get an empty
        // list.
        if (isNegative) add(vallarel.sdk.domain.entities.shop.ShopReview.ShopReviewBadge.IS_NEGATIVE)
    }

private fun ShopReview.toTextContent() = TextContent.create(
    text = text,
    title = null,
    placeholderText = null,
)
