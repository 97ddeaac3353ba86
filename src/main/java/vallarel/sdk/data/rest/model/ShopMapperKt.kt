/*
 * Maps REST shop locations and reviews to domain entities. A record that lacks the data its domain
 * object needs gives null.
 */
package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.common.LatitudeLongitude
import vallarel.sdk.domain.entities.common.TextContent
import vallarel.sdk.domain.entities.shop.ShopAddress
import app.domain.util.orNullIfBlank

fun ShopLocation.toShopLocation(): vallarel.sdk.domain.entities.shop.ShopLocation? {
    val lat = lat ?: return null
    val lng = lng ?: return null
    // A location without both coordinates, or whose address orNullIfBlank turns into null, yields
    // null.
    val fullAddress = fullAddress.orNullIfBlank() ?: return null
    // The list gains PICKUP_POINT only when pickupPoint is set, so other locations get an empty
    // list.
    val types = mutableListOf<vallarel.sdk.domain.entities.shop.ShopLocation.ShopLocationType>()
    if (pickupPoint) {
        types += vallarel.sdk.domain.entities.shop.ShopLocation.ShopLocationType.PICKUP_POINT
    }
    return vallarel.sdk.domain.entities.shop.ShopLocation(
        types = types,
        address = ShopAddress(
            name = fullAddress,
            latLng = LatitudeLongitude(lat, lng),
        ),
    )
}

fun ShopReview.toShopReview(): vallarel.sdk.domain.entities.shop.ShopReview? {
    // A review whose user has a null or empty username is dropped as null.
    if (this.user.username.isNullOrEmpty()) return null
    return vallarel.sdk.domain.entities.shop.ShopReview(
        id = objectId,
        review = this.toTextContent(),
        rating = rating,
        createdAt = createdAt,
        user = this.user.toUser(),
        shopReply = shopReply,
        badges = this.buildReviewBadges(),
    )
}

/**
 * The list holds IS_NEGATIVE for a negative review and is empty otherwise.
 */
private fun ShopReview.buildReviewBadges() =
    buildList<vallarel.sdk.domain.entities.shop.ShopReview.ShopReviewBadge> {
        if (negative) add(vallarel.sdk.domain.entities.shop.ShopReview.ShopReviewBadge.IS_NEGATIVE)
    }

/**
 * Only the original text is kept, and the translation and language label are left null.
 */
private fun ShopReview.toTextContent() = TextContent.create(
    text = text,
    translatedText = null,
    fromLanguageLabel = null,
)
