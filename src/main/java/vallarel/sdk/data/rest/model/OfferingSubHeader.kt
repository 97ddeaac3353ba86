package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Subheader with a main text, a secondary text and optional nested details.
 */
@JsonObject
class OfferingSubHeader (
    @JsonField(name = ["text"])
    var text: String = "",

    @JsonField(name = ["secondary_text"])
    var secondaryText: String = "",

    @JsonField(name = ["details"])
    var details: SubHeaderDetails? = null
)
