/*
 * Holds one key and value pair. Both are null when absent, and the mapper leaves null ones out of
 * the JSON.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class UpdateAssortmentRequest(
        @JsonField(name = ["key"])
        var key: String? = null,
        @JsonField(name = ["value"])
        var value: String? = null
)
