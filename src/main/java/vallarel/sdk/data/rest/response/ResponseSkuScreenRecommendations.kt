/*
 * Carries a nullable list of RestSkuRecommendations, read and written under the recommendations
 * key, next to the Response fields.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RestSkuRecommendations

@JsonObject class ResponseSkuScreenRecommendations : Response() {
    @field:JsonField(name = ["recommendations"]) var recommendations: List<RestSkuRecommendations>? = null
}
