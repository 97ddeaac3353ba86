/*
 * Response body carrying one marketplace product. The product starts as an empty instance rather
 * than null.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RestMarketplaceProduct

@JsonObject
class ResponseMarketplaceProduct : Response() {
    @JsonField(name = ["product"])
    var product = RestMarketplaceProduct()
}
