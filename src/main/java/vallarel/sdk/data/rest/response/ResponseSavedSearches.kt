package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RestSavedSearch

/**
 * [Response] subclass that interprets the resulting JSON of saved searches.
 */
@JsonObject
class ResponseSavedSearches : Response() {
    /**
     * Absent key keeps the empty list. A present non-array value sets it to null.
     */
    @JsonField(name = ["saved_searches"])
    var savedSearches: List<RestSavedSearch>? = emptyList()
}
