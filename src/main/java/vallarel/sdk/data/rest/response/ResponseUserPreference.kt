/*
 * Response body with a preferences list read from the key of the same name; the list is empty
 * until parsed.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.UserPreference

@JsonObject
class ResponseUserPreference : Response() {
    @JsonField
    var preferences: List<UserPreference>? = listOf()
}
