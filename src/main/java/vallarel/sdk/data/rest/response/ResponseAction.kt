/*
 * Response adding an optional action, read from the "action" key and null when absent.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction

@JsonObject
class ResponseAction : Response() {
    @JsonField(name = arrayOf("action"))
    var action: RestAction? = null
}
