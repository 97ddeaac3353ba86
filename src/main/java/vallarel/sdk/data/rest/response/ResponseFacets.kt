/*
 * Response subclass holding facet data: two maps from string keys to nullable integers and an
 * optional total_results value. All three stay null until parsed.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class ResponseFacets : Response() {

    @JsonField(name = ["filters"])
    var filters: MutableMap<String, Int?>? = null

    @JsonField(name = ["links"])
    var links: MutableMap<String, Int?>? = null

    @JsonField(name = ["total_results"])
    var totalResults: Int? = null
}
