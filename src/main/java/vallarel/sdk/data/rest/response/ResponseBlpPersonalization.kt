/*
 * Holds the personalization object, which stays null when the key is missing and is then left out
 * on serialize.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RestPersonalization

/**
 * Response for the Personalization.
 */
@JsonObject
class ResponseBlpPersonalization : Response() {

    @JsonField(name = arrayOf("personalization"))
    var personalization: RestPersonalization? = null
}
