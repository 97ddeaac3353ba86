/*
 * Holds a review body and its language label as nullable JSON strings, on top of RootObject's
 * fields.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class RestOriginalReviewBody(
    @JsonField
    var body: String? = null,

    @JsonField(name = ["language_label"])
    var languageLabel: String? = null
) : RootObject()
