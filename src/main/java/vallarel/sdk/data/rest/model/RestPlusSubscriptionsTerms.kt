/*
 * Holds the terms text plus a link label and path, all defaulting to null so the mapper can create
 * an empty instance first.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class RestPlusSubscriptionsTerms(
    @JsonField(name = ["text"])
    var text: String? = null,
    @JsonField(name = ["url_text"])
    var urlText: String? = null,
    @JsonField(name = ["url_path"])
    var urlPath: String? = null
)
