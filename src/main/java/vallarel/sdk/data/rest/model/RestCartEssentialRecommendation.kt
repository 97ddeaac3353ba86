/*
 * Converts the REST recommendation into the domain CartEssentialRecommendationItem and returns
 * null when a required piece is missing. The required pieces are the id, a title and a display
 * name that pass nonEmptyOrNull, a mapped image and a positive price. Subtitle, category, review
 * score, product id and campaign tracking are optional.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import pricing.PriceValueType
import vallarel.sdk.domain.entities.cart.CartEssentialRecommendationItem
import vallarel.sdk.domain.entities.section.Price
import vallarel.sdk.domain.entities.section.ReviewScore
import strings.nonEmptyOrNull

@JsonObject
class RestCartEssentialRecommendation(
    @JsonField(name = ["id"]) var id: Long? = null,
    @JsonField(name = ["product_id"]) var productId: Long? = null,
    @JsonField(name = ["title"]) var title: String? = null,
    @JsonField(name = ["images"]) var images: SkuImage? = null,
    @JsonField(name = ["display_name"]) var name: String? = null,
    @JsonField(name = ["price_min"]) var priceMin: Double? = null,
    @JsonField(name = ["action_text"]) var actionText: String? = null,
    @JsonField(name = ["from"]) var from: String? = null,
    @JsonField(name = ["reviewable"]) var reviewable: Boolean? = null,
    @JsonField(name = ["reviewscore"]) var reviewScore: Double? = null,
    @JsonField(name = ["reviews_count"]) var reviewsCount: Int? = null,
    @JsonField(name = ["needs_cart_details"]) var needsCartDetails: Boolean? = null,
    @JsonField(name = ["campaign_tracking"]) var campaignTracking: RestCampaignTracking? = null,
    @JsonField(name = ["subtitle"]) var subtitle: String? = null,
    @JsonField(name = ["category_name"]) var categoryName: String? = null,
) : RootObject() {
    /**
     * Each ?: return null stops at the first missing requirement. For example, an entry with an id
     * but a blank title yields null before the image is mapped.
     */
    fun toCartEssentialRecommendationItem(): CartEssentialRecommendationItem? {
        val itemId = id ?: return null
        val itemTitle = title.nonEmptyOrNull() ?: return null
        val itemDisplayName = name.nonEmptyOrNull() ?: return null
        val image = RestImageUrlsMapper.map(
            imageUrls = images,
        ).toUrlImage() ?: return null

        // A set productId marks the price as a minimum. For example, productId 7 with priceMin
        // 19.9 gives MINIMUM_VALUE, while a null productId gives ONLY_VALUE.
        val typeOfPrice = if (productId != null) PriceValueType.MINIMUM_VALUE else PriceValueType.ONLY_VALUE
        // The elvis binds tighter than the comparison, so a null Price, a null value or a value of
        // 0.0 or below all fail takeIf and end the conversion with null.
        val price = Price.create(
            priceMin,
            valueType = typeOfPrice,
        ).takeIf { it?.value ?: 0.0 > 0.0 } ?: return null

        return CartEssentialRecommendationItem(
            title = itemTitle,
            subtitle = subtitle?.nonEmptyOrNull(),
            categoryName = categoryName?.nonEmptyOrNull(),
            displayName = itemDisplayName,
            productId = productId,
            id = itemId,
            // The score is dropped only when the item is explicitly marked as not reviewable
            reviewScore = ReviewScore.of(reviewScore, reviewsCount).takeIf { reviewable != false },
            image = image,
            price = price,
            needsCartDetails = needsCartDetails ?: false,
            campaignTracking = campaignTracking?.let { RestCampaignTrackingMapper.map(it) },
        )
    }
}
