/*
 * Response body listing the cart's SKUs, null until a skus array is parsed.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.Sku

@JsonObject
class ResponseCartSkus : Response() {
    @JsonField(name = ["skus"])
    var skus: ArrayList<Sku>? = null
}
