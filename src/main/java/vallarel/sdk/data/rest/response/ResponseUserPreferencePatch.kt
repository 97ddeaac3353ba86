/*
 * Response body wrapping a single preference item, read from the preference key.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class ResponseUserPreferencePatch : Response() {
    @JsonField
    var preference: ResponseUserPreferencePatchItem? = null
}
