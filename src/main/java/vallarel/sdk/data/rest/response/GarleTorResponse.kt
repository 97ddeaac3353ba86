/*
 * Declares the filter response with its segments, pills, searchable flag, title and type. Each
 * field is nullable, so a missing key leaves it null.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RestFilterSegment

@JsonObject
class GarleTorResponse : Response() {

    @JsonField(name = ["filter_segments"])
    var segments: List<RestFilterSegment?>? = null

    /**
     * Named type2 in code but bound to the JSON key "type".
     */
    @JsonField(name = ["type"])
    var type2: String? = null

    @JsonField(name = ["title"])
    var title: String? = null

    @JsonField(name = ["pills"])
    var pills: List<RestFilterPill?>? = null

    @JsonField(name = ["searchable"])
    var searchable: Boolean? = null
}
