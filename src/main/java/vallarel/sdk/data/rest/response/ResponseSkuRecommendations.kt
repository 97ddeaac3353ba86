/*
 * Response with the Sku list from "skus". It is null when the key is missing or its value is not
 * an array.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import vallarel.sdk.data.rest.model.Sku

@JsonObject
class ResponseSkuRecommendations : Response() {

    @JsonField(name = ["skus"])
    var skus: List<Sku>? = null
}
