/*
 * Carries the count field of a JSON object as a nullable string.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class RestUnFavoritePost(
    @JsonField(name = ["count"])
    var count: String? = null
)
