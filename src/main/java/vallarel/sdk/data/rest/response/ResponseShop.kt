/*
 * Adds one nullable shop object to the fields inherited from Response, keyed "shop" in JSON.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.Shop

@JsonObject
class ResponseShop : Response() {

    @JsonField(name = arrayOf("shop"))
    var shop: Shop? = null
}
