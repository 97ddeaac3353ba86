/*
 * Holds one cart recommendation as received from the REST API. Every property is nullable and
 * defaults to null, which supports the no-argument construction its JSON mapper uses and leaves
 * absent keys as null. Each @JsonField name gives the JSON key the mapper reads and writes for
 * that property.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class RestCartRecommendationItem(
    @JsonField(name = ["id"])
    internal var itemId: Long? = null,
    @JsonField(name = ["product_id"])
    internal var productId: Long? = null,
    @JsonField(name = ["display_title"])
    internal var displayTitle: String? = null,
    @JsonField(name = ["image_url"])
    internal var imageUrl: String? = null,
    @JsonField(name = ["reviews_score"])
    internal var reviewsScore: Double? = null,
    @JsonField(name = ["reviews_count"])
    internal var reviewsCount: Int? = null,
    @JsonField(name = ["total_cost"])
    internal var totalCost: String? = null,
    @JsonField(name = ["sizes_info"])
    internal var sizesInfo: SizesInfo? = null,
    @JsonField(name = ["needs_cart_details"])
    internal var needsCartDetails: Boolean? = null,
    @JsonField(name = ["campaign_tracking"])
    internal var campaignTracking: RestCampaignTracking? = null,
    @JsonField(name = ["is_favorite"])
    internal var favorite: Boolean? = null,
) : RootObject()
