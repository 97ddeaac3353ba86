/*
 * Adds a nullable list of shop locations, keyed "locations" in JSON, to the fields inherited from
 * Response.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.ShopLocation

@JsonObject
class ResponseShopLocations : Response() {

    @JsonField(name = arrayOf("locations"))
    var locations: List<ShopLocation>? = null
}
