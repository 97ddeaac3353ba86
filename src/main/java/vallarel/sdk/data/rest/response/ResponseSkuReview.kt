/*
 * Response with a nullable UserReview under "sku_review", left null when the key is absent from
 * the JSON.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import vallarel.sdk.data.rest.model.UserReview

@JsonObject
class ResponseSkuReview : Response() {

    @JsonField(name = ["sku_review"])
    var skuReview: UserReview? = null
}
