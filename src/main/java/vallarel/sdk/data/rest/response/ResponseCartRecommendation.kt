/*
 * Response body with the same-merchant recommendation groups, left null when
 * same_merchant_recommendations is missing or not a JSON array.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RestCartRecommendationGroup

@JsonObject
class ResponseCartRecommendation : Response() {
    @JsonField(name = ["same_merchant_recommendations"])
    var sameMerchantRecommendations: List<RestCartRecommendationGroup>? = null
}
