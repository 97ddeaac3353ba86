/*
 * Holds one bought-together item's attributes as read from JSON, with every property defaulted so
 * a missing key still leaves a usable value.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import vallarel.sdk.data.rest.model.components.RestText

/**
 * Review score and count, category name and formatted price stay null when absent, while id,
 * categoryId, shopCount and priceMin fall back to 0.
 */
@JsonObject
class RestBoughtTogetherAttributes(
    @JsonField(name = ["id"])
    var id: Long = 0,
    @JsonField(name = ["name"])
    var name: String = "",
    @JsonField(name = ["category_id"])
    var categoryId: Long = 0,
    @JsonField(name = ["category_name"])
    var categoryName: RestText? = null,
    @JsonField(name = ["reviews_score"])
    var reviewsScore: Double? = null,
    @JsonField(name = ["reviews_count"])
    var reviewsCount: Int? = null,
    @JsonField(name = ["shop_count"])
    var shopCount: Int = 0,
    @JsonField(name = ["price_min"])
    var priceMin: Double = 0.0,
    @JsonField(name = ["formatted_price_min"])
    var formattedPriceMin: String? = null,
    @JsonField(name = ["needs_cart_details"])
    var needsCartDetails: Boolean = false,
    @JsonField(name = ["image_url"])
    var imgUrl: String = "",
) : RootObject()
