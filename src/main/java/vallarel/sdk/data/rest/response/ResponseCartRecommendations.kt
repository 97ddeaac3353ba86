/*
 * Response body with a single optional recommendations object. @JvmField exposes it to Java as a
 * public field without accessors.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RestCartRecommendation

@JsonObject
class ResponseCartRecommendations : Response() {
    @JvmField
    @JsonField(name = ["recommendations"])
    var recommendations: RestCartRecommendation? = null
}
