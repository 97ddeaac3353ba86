package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.ProductLocation

/**
 * [Response] subclass that interprets the resulting JSON of product locations.
 */
@JsonObject
class ResponseProductLocations : Response() {
    /**
     * JvmField exposes a public Java field with no getter or setter. The type is ArrayList, not
     * List.
     */
    @JvmField
    @JsonField(name = ["product_locations"])
    var productLocations: ArrayList<ProductLocation>? = null
}
