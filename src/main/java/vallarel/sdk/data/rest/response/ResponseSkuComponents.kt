/*
 * Response with the SkuComponent list read from "components". It stays null when that key is
 * missing or holds a non-array value.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import vallarel.sdk.data.rest.model.SkuComponent

@JsonObject
class ResponseSkuComponents : Response() {

    @JsonField(name = ["components"])
    var components: List<SkuComponent>? = null
}
