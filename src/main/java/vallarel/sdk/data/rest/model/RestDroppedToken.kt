/*
 * A JSON model of a token string and a dropped flag. Built without arguments, it has an empty
 * token and dropped set to true.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class RestDroppedToken(token: String = "", dropped: Boolean = true) {

    @JsonField(name = arrayOf("token"))
    var token: String = token
    @JsonField(name = arrayOf("dropped"))
    var dropped: Boolean = dropped
}
