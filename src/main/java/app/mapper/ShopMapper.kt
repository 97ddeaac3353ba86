/*
 * Converts shop responses into the domain shop, its locations and its reviews.
 */
package app.mapper

import vallarel.sdk.data.rest.model.toShopLocation
import vallarel.sdk.data.rest.model.toShopReview
import vallarel.sdk.data.rest.response.ResponseShop
import vallarel.sdk.data.rest.response.ResponseShopLocations
import vallarel.sdk.data.rest.response.ResponseShopReviews
import vallarel.sdk.domain.entities.shop.Shop
import vallarel.sdk.domain.entities.shop.ShopLocation
import vallarel.sdk.domain.entities.shop.ShopReview

object ShopMapper {

    @JvmStatic
    fun mapShopLocations(responseShopLocations: ResponseShopLocations): List<ShopLocation> {
        // Entries whose toShopLocation returns null are dropped, and a null locations list gives
        // an empty list.
        return responseShopLocations.locations
            ?.mapNotNull { it.toShopLocation() }
            ?.toList()
            .orEmpty()
    }

    @JvmStatic
    fun mapShopReviews(responseShopReviews: ResponseShopReviews): List<ShopReview> {
        // Entries whose toShopReview returns null are dropped, and null reviews give an empty
        // list.
        return responseShopReviews.reviews
            ?.mapNotNull { it.toShopReview() }
            ?.toList()
            .orEmpty()
    }

    @JvmStatic
    fun mapShop(responseShop: ResponseShop): Shop? {
        // Returns null when the response has no shop.
        return responseShop.shop?.toEntity()
    }
}
