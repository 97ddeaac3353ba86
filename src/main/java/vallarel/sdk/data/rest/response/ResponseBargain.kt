/*
 * Carries success_message; its empty-string default stays in place after a parse whose JSON lacks
 * that key.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class ResponseBargain : Response() {

    @JsonField(name = arrayOf("success_message"))
    var successMessage: String? = ""
}
