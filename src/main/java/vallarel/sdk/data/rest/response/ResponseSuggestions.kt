/*
 * Response subtype with a list of autocomplete suggestions that starts empty, so callers can
 * iterate it without a null check.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RestSuggestion

@JsonObject
class ResponseSuggestions : Response() {
    /** A list of autocomplete suggestions */
    @JsonField(name = arrayOf("autocomplete"))
    var autocomplete: List<RestSuggestion> = ArrayList()
}
