/*
 * Response subtype that adds one optional user, which its JSON mapper fills from the "user" key.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.User

@JsonObject
class ResponseUserAccount : Response() {
    /** User account info. */
    @JsonField(name = arrayOf("user"))
    var user: User? = null
}
