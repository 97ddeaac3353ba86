/*
 * Carries a favorite post's id and count from JSON, with count kept as text.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class RestFavoritePost(
    @field:JsonField(name = arrayOf("id"))
    var id: Int? = null,

    @field:JsonField(name = arrayOf("count"))
    var count: String? = null
)
