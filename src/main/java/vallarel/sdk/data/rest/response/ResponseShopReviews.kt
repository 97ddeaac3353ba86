/*
 * Adds a nullable list of shop reviews, keyed "reviews" in JSON, to the fields inherited from
 * Response.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.ShopReview

@JsonObject
class ResponseShopReviews : Response() {

    @JsonField(name = arrayOf("reviews"))
    var reviews: List<ShopReview>? = null
}
