package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * message defaults to an empty string when the key is absent.
 */
@JsonObject
class ResponseDeleteAccount : Response() {

    @JsonField(name = arrayOf("message"))
    var message: String = ""

}
