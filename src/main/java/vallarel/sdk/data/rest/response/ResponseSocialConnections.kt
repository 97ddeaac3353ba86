/*
 * Response subtype that adds a nullable users list, which its JSON mapper fills from the "users"
 * key.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.User

@JsonObject
class ResponseSocialConnections : Response() {
    /* Array of social connected users. */
    @JsonField(name = arrayOf("users"))
    var users: List<User>? = null
}
