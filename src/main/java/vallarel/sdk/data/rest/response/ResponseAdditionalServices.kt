/*
 * Response carrying the additional services payload from the "additional_services" key, left null
 * when that key is missing or null.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RestAdditionalServices

@JsonObject
class ResponseAdditionalServices : Response() {
    @JsonField(name = arrayOf("additional_services"))
    var additionalServices: RestAdditionalServices? = null
}
