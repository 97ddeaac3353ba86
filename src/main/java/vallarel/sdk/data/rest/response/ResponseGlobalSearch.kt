/*
 * Adds a search action and its params to the base Response fields. action is never null and starts
 * empty, while params may stay null.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.SearchResponseParams

@JsonObject
internal class ResponseGlobalSearch : Response() {
    @JsonField(name = ["params"])
    var params: SearchResponseParams? = null

    @JsonField(name = ["action"])
    var action: String = ""
}
