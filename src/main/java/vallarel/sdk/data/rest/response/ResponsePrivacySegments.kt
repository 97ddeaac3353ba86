package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.PrivacySegment

/**
 * [Response] subclass that interprets the resulting JSON of the privacy segments.
 */
@JsonObject
class ResponsePrivacySegments : Response() {
    /**
     * The JSON key is "sections", not the property name. A missing key keeps the empty list, but a
     * present non-array value sets it to null.
     */
    @JsonField(name = ["sections"])
    var privacySegments: List<PrivacySegment>? = emptyList()
}
