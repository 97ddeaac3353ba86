/*
 * Response with the SkuComment list from "sku_comments". It is null when the key is missing or its
 * value is not an array.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import vallarel.sdk.data.rest.model.SkuComment

@JsonObject
class ResponseSkuComments : Response() {

    @JsonField(name = ["sku_comments"])
    var skuComments: List<SkuComment>? = null
}
