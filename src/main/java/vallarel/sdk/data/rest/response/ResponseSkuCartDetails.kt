/*
 * Response carrying one nullable Sku under the JSON name "sku", which its LoganSquare mapper reads
 * and writes.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import vallarel.sdk.data.rest.model.Sku

@JsonObject
class ResponseSkuCartDetails : Response() {
    @JsonField(name = ["sku"])
    var sku: Sku? = null
}
